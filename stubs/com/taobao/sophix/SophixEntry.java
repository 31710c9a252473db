/*
 * Stand-in for the Sophix hot-patch SDK (com.taobao.sophix), which no registry serves.
 * Marks the class that names the real application behind a SophixApplication.
 */
package com.taobao.sophix;

import android.app.Application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {

    Class<? extends Application> value();
}
