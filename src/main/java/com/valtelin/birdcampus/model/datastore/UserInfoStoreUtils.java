package com.valtelin.birdcampus.model.datastore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.model.lesson.DownloadLessonProvider;
import com.valtelin.birdcampus.service.MessageService;

/**
 * Stores the logged-in user in the BirdCampus_userInfo preferences file. It also keeps static
 * copies of the token, id, nickname, address and grade, and the getters return those copies before
 * reading the file.
 */
public class UserInfoStoreUtils {

    public static final String SP_NAME = "BirdCampus_userInfo";

    /**
     * 保存用户信息
     */
    public static void save(Context context, UserInfo userInfo) {
        // The static copies are set before the file write, so getters return the new user's values
        // straight away.
        token = userInfo.getToken();
        uid = userInfo.getGuid();
        nickname = userInfo.getNickname();
        province = userInfo.getProvince();
        grade = userInfo.getGrade();

        SharedPreferences shredPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = shredPreferences.edit();
        editor.putString("avatar", userInfo.getAvatar());
        editor.putString("guid", userInfo.getGuid());
        editor.putString("name", userInfo.getName());
        editor.putString("nickname", userInfo.getNickname());
        editor.putString("token", userInfo.getToken());
        editor.putString("phone", userInfo.getPhone());
        editor.putString("qq", userInfo.getQq());
        editor.putString("wx", userInfo.getWx());
        // commit() writes synchronously, so the calling thread blocks until the file is saved.
        editor.commit();

        // Address and grade are stored as Gson JSON in the same file, each under its own key.
        saveAddress(context, userInfo.getProvince());
        saveGrade(context, userInfo.getGrade());


    }

    /**
     * 保存用户地址信息(省、市、区)
     *
     * @param context  上下文
     * @param province 用户地址信息
     */
    public static void saveAddress(Context context, Province province) {
        // Only the stored JSON changes here. getAddress keeps returning the static copy while one
        // is set.
        Gson gson = new Gson();
        String address = gson.toJson(province);

        SharedPreferences shredPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = shredPreferences.edit();
        editor.putString("address", address);
        editor.commit();
    }

    /**
     * 用户手机号码
     *
     * @param context 上下文
     * @param phone   手机号码
     */
    public static void savePhone(Context context, String phone) {

        SharedPreferences shredPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = shredPreferences.edit();
        editor.putString("phone", phone);
        editor.commit();
    }

    /**
     * 保存用户QQ号
     *
     * @param context 上下文
     * @param qq      QQ号
     */
    public static void saveQQ(Context context, String qq) {

        SharedPreferences shredPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = shredPreferences.edit();
        editor.putString("qq", qq);
        editor.commit();
    }

    /**
     * 解绑QQ号
     *
     * @param context 上下文
     */
    public static void unBindQQ(Context context) {
        SharedPreferences shredPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shredPreferences.edit();
        // Unbinding stores an empty string rather than removing the key, and getUserInfo reads it
        // back as empty.
        editor.putString("qq", "");
        editor.commit();
    }

    /**
     * 保存绑定的WeChat
     *
     * @param context 上下文
     * @param wx      WeChat
     */
    public static void saveWeChat(Context context, String wx) {

        SharedPreferences shredPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = shredPreferences.edit();
        editor.putString("wx", wx);
        editor.commit();
    }

    /**
     * 解绑WeChat
     *
     * @param context 上下文
     */
    public static void unBindWeChat(Context context) {
        SharedPreferences shredPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shredPreferences.edit();
        editor.putString("wx", "");
        editor.commit();
    }

    /**
     * 缓存的用户地址信息
     */
    private static Province province;

    /**
     * 获取用户地址信息(省、市、区)
     *
     * @param context 上下文
     */
    public static Province getAddress(Context context) {
        // The static copy takes priority. The file is read only while the copy is null, and empty
        // stored JSON leaves the copy null.
        if (province != null) {
            return province;
        }
        SharedPreferences shredPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String address = shredPreferences.getString("address", null);
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        Gson gson = new Gson();
        province = gson.fromJson(address, Province.class);
        return province;
    }

    private static Grade grade;

    /**
     * 设置用户年级信息
     *
     * @param context 上下文
     * @param grade   用户年级信息
     */
    public static void saveGrade(Context context, Grade grade) {
        // The static copy is set first. A null grade is saved as the JSON text "null", which
        // parses back to null.
        UserInfoStoreUtils.grade = grade;
        Gson gson = new Gson();
        String _grade = gson.toJson(grade);

        SharedPreferences shredPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shredPreferences.edit();
        editor.putString("grade", _grade);
        editor.commit();
    }

    /**
     * 获取用户年级信息
     *
     * @param context 上下文
     * @return 当前设置的年级信息
     */
    public static Grade getGrade(Context context) {
        // The static copy takes priority. The file is parsed only while the copy is null, and the
        // result is cached.
        if (grade != null) {
            return grade;
        }
        SharedPreferences sharedPrefs = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        String gradeJson = sharedPrefs.getString("grade", null);
        if (TextUtils.isEmpty(gradeJson)) {
            return null;
        }
        Gson gson = new Gson();
        return grade = gson.fromJson(gradeJson, Grade.class);
    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo(Context context) {
        SharedPreferences shredPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // String fields missing from the file come back empty, not null. Address and grade can
        // still be null.
        UserInfo userInfo = new UserInfo();
        userInfo.setAvatar(shredPreferences.getString("avatar", ""));
        userInfo.setGuid(shredPreferences.getString("guid", ""));
        userInfo.setName(shredPreferences.getString("name", ""));
        userInfo.setNickname(shredPreferences.getString("nickname", ""));
        userInfo.setToken(shredPreferences.getString("token", ""));

        userInfo.setPhone(shredPreferences.getString("phone", ""));
        userInfo.setQq(shredPreferences.getString("qq", ""));
        userInfo.setWx(shredPreferences.getString("wx", ""));
        userInfo.setProvince(getAddress(context));
        userInfo.setGrade(getGrade(context));
        return userInfo;
    }

    /**
     * Builds an Author only from the avatar, guid, name and nickname stored in this file.
     */
    public static Author getAuthor(Context context) {
        SharedPreferences shredPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Author author = new Author();
        author.setAvatar(shredPreferences.getString("avatar", ""));
        author.setGuid(shredPreferences.getString("guid", ""));
        author.setName(shredPreferences.getString("name", ""));
        author.setNickname(shredPreferences.getString("nickname", ""));
        return author;
    }

    private static String token;

    /**
     * 获取用户token
     */
    public static String getToken() {

        // An empty token counts as unset, so with no login the file is read again on every call.
        // Returns empty, not null, when no token is stored.
        if (TextUtils.isEmpty(token)) {
            SharedPreferences shredPreferences = App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            token = shredPreferences.getString("token", "");
        }
        return token;
    }

    private static String uid;

    /**
     * 获取用户id
     */
    public static String getUserId() {

        // isLogin, MottoCache and the per-user cache keys all rely on this being empty when nobody
        // is logged in.
        if (TextUtils.isEmpty(uid)) {
            SharedPreferences shredPreferences = App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            uid = shredPreferences.getString("guid", "");
        }
        return uid;
    }

    private static String nickname;

    /**
     * 获取昵称
     */
    public static String getNickname() {

        if (TextUtils.isEmpty(nickname)) {
            SharedPreferences shredPreferences = App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            nickname = shredPreferences.getString("nickname", "");
        }
        return nickname;
    }

    /**
     * Only the file changes here, because no static avatar copy exists.
     */
    public static void updateAvtar(Context context, String imgId) {
        SharedPreferences shredPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shredPreferences.edit();
        editor.putString("avatar", imgId);
        editor.commit();
    }

    public static void updateNickname(Context context, String nickname) {
        SharedPreferences shredPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shredPreferences.edit();
        editor.putString("nickname", nickname);
        editor.commit();

        // The static copy must follow the file, or getNickname would keep returning the old value.
        UserInfoStoreUtils.nickname = nickname;
    }

    /**
     * 退出登录
     */
    public static void logOut() {
        // Clears the token, id and nickname copies so their getters read the emptied file again.
        token = null;
        uid = null;
        nickname = null;
        // clear() removes every key in this file, including address, grade and msgCount.
        App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().commit();

        //停止课程下载工作
        DownloadLessonProvider.getInstance(App.getContext()).logOutStopAllDownload();

        MessageService.startActionFoo(App.getContext());
    }

    /**
     * -1 marks the in-memory count as not yet set, so the stored count is used until an update
     * arrives.
     */
    private static int unreadMessageCount = -1;

    public static void updateUnreadMsgNum(Context context, int unreadCount) {
        unreadMessageCount = unreadCount;
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt("msgCount", unreadMessageCount).commit();
    }

    public static int getUnreadMsgNum(Context context) {
        // -1 here means no user is logged in, which is distinct from a count of zero.
        if (TextUtils.isEmpty(getUserId())) {
            return -1;
        }
        if (unreadMessageCount < 0) {
            // Falls back to the stored count, which is 0 if it was never saved.
            return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt("msgCount", 0);
        }
        return unreadMessageCount;
    }

    /**
     * 是否已登录
     */
    public static boolean isLogin() {
        // Login is judged only by a non-empty user id, not by the token.
        return !TextUtils.isEmpty(getUserId());
    }
}
