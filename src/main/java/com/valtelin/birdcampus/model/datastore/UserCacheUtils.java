/*
 * Caches one TypeGroup per user in ACache as Gson JSON, under a key that getUserKey scopes to the
 * current user id. saveTypeGroup and getTypeGroup both derive the key the same way, so a value
 * saved while logged out is only read back while still logged out.
 */
package com.valtelin.birdcampus.model.datastore;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.entity.TypeGroup;

public  class UserCacheUtils {
    private static final String KEY_TYPE_GROUP = "key_typeGroup";


    /**
     * 获取用户相关的key
     *
     * @param key 源key
     * @return 用户相关的key
     */
    private static String getUserKey(String key) {

        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return key;
        }
        // For user id 42 this gives "key_typeGroup-42".
        return key + "-" + userId;
    }

    /**
     * 缓存TypeGroup到本地
     */
    public  static void saveTypeGroup(TypeGroup typeGroup) {

        Gson gson = new Gson();
        String jsonStr = gson.toJson(typeGroup);

        ACache.get(App.getContext()).put(getUserKey(KEY_TYPE_GROUP), jsonStr);
    }


    /**
     * 获取本地用户缓存的TypeGroup
     */
    public TypeGroup getTypeGroup() {
        ACache aCache = ACache.get(App.getContext());
        String jsonStr = aCache.getAsString(getUserKey(KEY_TYPE_GROUP));
        // Null when nothing is stored under the key.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return new Gson().fromJson(jsonStr, TypeGroup.class);
    }




}
