/*
 * Stores two kinds of user settings in the private "setting" SharedPreferences file: a Wi-Fi-only
 * download flag, and per-grade subject lists turned into JSON with Gson. Saving and loading a
 * subject list must use the same grade id, because both build their key through creatSubjectKey.
 */
package com.valtelin.birdcampus.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtelin.birdcampus.model.entity.Subject;

import java.lang.reflect.Type;
import java.util.List;

public class UserSettingUtils {

    public static String SP_NAME = "setting";

    public static void setDownloadWifi(final Context context, boolean isWifiDownload) {
        // commit writes synchronously before returning, and its boolean result is ignored here.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_DOWNLOAD, isWifiDownload).commit();
    }

    public static final String KEY_DOWNLOAD = "WIFI_DOWNLOAD";

    public static boolean isWifiDownload(final Context context) {
        // Returns true when the flag has never been saved.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_DOWNLOAD, true);
    }

    public static List<Subject> getSubjects(final Context context, int gradeId) {
         String jsonString = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                 getString(creatSubjectKey(gradeId), null);

        // Null when nothing was saved for this grade.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        // An anonymous TypeToken subclass keeps the generic List<Subject> type, which a plain
        // class literal would lose to erasure.
        Type type = new TypeToken<List<Subject>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(jsonString, type);
    }

    public static void saveSubjects(final Context context, int gradeId, List<Subject> subjects) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(subjects);
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).
                edit().putString(creatSubjectKey(gradeId), jsonString).commit();
    }


    /**
     * For grade id 3 the key is "gradeSubjects_3".
     */
    private static String creatSubjectKey(int graId){
        return  "gradeSubjects_" + graId;
    }

}
