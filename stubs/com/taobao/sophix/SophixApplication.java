/*
 * Stand-in for the Sophix hot-patch SDK (com.taobao.sophix), which no registry serves.
 * The application Android creates: it finds the class its nested @SophixEntry names, creates that
 * real application and hands it the lifecycle (attachBaseContext, onCreate), as the SDK does.
 */
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Method;

public class SophixApplication extends Application {

    private Application mRealApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (Class<?> c : getClass().getDeclaredClasses()) {
            SophixEntry entry = c.getAnnotation(SophixEntry.class);
            if (entry == null) {
                continue;
            }
            try {
                mRealApplication = entry.value().newInstance();
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(mRealApplication, base);
            } catch (Exception e) {
                throw new IllegalStateException("cannot start " + entry.value(), e);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mRealApplication != null) {
            mRealApplication.onCreate();
        }
    }
}
