/*
 * Drives the profile editing screens of UserInfoActivity under Robolectric as user u1 and checks
 * both the text shown in each row and what UserInfoStoreUtils or MottoDbManger hold afterwards.
 * The nickname and grade tests work inside the activity's own fragments and dialog. The avatar,
 * motto and address tests take the Intent the row recorded, build the next activity from it, and
 * hand its result back with receiveResult, because Robolectric records started activities instead
 * of launching them. The avatar test also registers a media provider that lists exactly one JPEG,
 * so the picker has one picture to offer.
 */
package com.valtelin.birdcampus.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.db.manger.MottoDbManger;
import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.ui.ProvinceSelectActivity;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.mycenter.info.UserInfoActivity;
import com.valtelin.birdcampus.ui.mycenter.motto.EverydayWordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Jobs 33 and 34: from the profile the user is renamed, picks a grade, saves a motto, picks a
 * province and uploads an avatar, on the server and in the store.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Runs before every test, so each test starts with a new backend and u1 logged in; the motto
     * test later reads the motto stored under that same id.
     */
    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
        BoardScreens.logIn("u1", "token-u1");
    }

    @After
    public void tearDown() {
        // Stopping the backend after each test keeps one test's server state from reaching the
        // next.
        BoardScreens.stop();
    }

    /** Renames the user on the nickname screen and returns to the profile. */
    private static void rename(UserInfoActivity activity, String nickname) {
        activity.findViewById(R.id.operate_modify_nickname).performClick();
        // Idling the looper runs the work the click posted, which opens the nickname editor;
        // without it et_nickname may not exist yet.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.et_nickname)).setText(nickname);
        activity.findViewById(R.id.btn_confirm).performClick();
        // The rename counts as done once et_nickname is no longer in the activity, that is, once
        // the editor has given way to the profile again.
        BoardScreens.await(() -> activity.findViewById(R.id.et_nickname) == null);
    }

    /** Opens the grade picker and picks the first grade of its third group (高一). */
    private static void pickFirstGradeOfThirdGroup(UserInfoActivity activity) {
        activity.findViewById(R.id.operate_modify_grade).performClick();
        Fragment profile = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The picker is committed on the profile fragment's child manager; executing pending
        // transactions now lets findFragmentByTag find it on the next line instead of returning
        // null.
        profile.getChildFragmentManager().executePendingTransactions();
        View dialog = profile.getChildFragmentManager().findFragmentByTag("xxx").getView();
        ListView groups = dialog.findViewById(R.id.grade_group);
        // The grade groups load asynchronously, and clicking position 2 before all three are
        // listed would point past the end of the adapter.
        BoardScreens.await(() -> groups.getAdapter().getCount() == 3);
        // Position 2 is the third group; the grade list that follows is then filled with that
        // group's grades, and position 0 of it is clicked.
        groups.performItemClick(null, 2, 0);
        ((ListView) dialog.findViewById(R.id.grade)).performItemClick(null, 0, 0);
    }

    /**
     * Reads a profile row's value: the row is found by its id, and the value is that row's
     * android.R.id.text2 child.
     */
    private static String value(UserInfoActivity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(android.R.id.text2)).getText().toString();
    }

    @Test
    public void newNicknameIsSavedAndShown() {
        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        rename(activity, "小明同学");

        // Both the store and the row are checked, so a save that never refreshes the view fails,
        // and so does a view change that was never saved.
        assertEquals("小明同学", UserInfoStoreUtils.getNickname());
        assertEquals("小明同学", value(activity, R.id.operate_modify_nickname));
    }

    @Test
    public void gradePickedAfterANicknameEditIsShown() {
        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        // Renaming first means the picker is opened from a profile that has just come back from
        // the nickname editor, which is the path this test covers.
        rename(activity, "小明同学");

        pickFirstGradeOfThirdGroup(activity);

        BoardScreens.await(() -> UserInfoStoreUtils.getGrade(activity) != null);
        // The first grade of the third group is expected to be stored with id 31 and shown as 高一.
        assertEquals(31, UserInfoStoreUtils.getGrade(activity).getId());
        assertEquals("高一", value(activity, R.id.operate_modify_grade));
    }

    @Test
    public void gradeIsPickedAfterTheScreenTurnsWithThePickerOpen() {
        // The controller is kept so that recreate can rebuild the activity, as a screen rotation
        // would.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        controller.get().findViewById(R.id.operate_modify_grade).performClick();
        // Idling lets the picker dialog actually open before the activity is rebuilt.
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate the old activity object is stale; the picker has to be restored into the
        // new instance and found there by its tag.
        UserInfoActivity activity = controller.recreate().get();

        pickFirstGradeOfThirdGroup(activity);

        BoardScreens.await(() -> UserInfoStoreUtils.getGrade(activity) != null);
        assertEquals(31, UserInfoStoreUtils.getGrade(activity).getId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarPickedThroughThePickerIsUploadedAndShown() throws Exception {
        // A real 800x600 JPEG is written to a temp file; NATIVE graphics mode makes compress
        // produce real image bytes that the picker and the avatar view can decode.
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registering under MediaStore.AUTHORITY sends the picker's media queries to Pictures, so
        // its grid lists only the temp photo.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Pictures(photo));
        // Granting the read permission up front lets the picker list pictures instead of stopping
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        activity.findViewById(R.id.layout_edit_portrait).performClick();
        // The portrait click only records the picker's Intent, and the test builds
        // ImageGridActivity from it itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, next).setup().get();
        GridView grid = BoardScreens.find(picker.getWindow().getDecorView(), GridView.class);
        // Cell 0 takes a photo; cell 1 is the picture.
        BoardScreens.await(() -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 0);
        // The picker finishes after a single pick, and by then its result code and data are set.
        BoardScreens.await(picker::isFinishing);

        // The picker's result is passed back to the profile under the same Intent, which starts
        // the avatar upload.
        shadowOf(activity).receiveResult(next, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The stored avatar becomes non-empty once the upload has answered; after that the head
        // portrait view is expected to end up showing a decoded bitmap.
        BoardScreens.await(() -> !TextUtils.isEmpty(UserInfoStoreUtils.getUserInfo(activity).getAvatar()));
        ImageView avatar = activity.findViewById(R.id.iv_head_portrait);
        BoardScreens.await(() -> avatar.getDrawable() instanceof BitmapDrawable);
    }

    /** The device's pictures as the media provider lists them: the one photo. */
    private static class Pictures extends ContentProvider {
        /**
         * The temp JPEG whose path, name and size each query reports.
         */
        private final File photo;

        Pictures(File photo) {
            this.photo = photo;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.newRow().add(MediaStore.Images.Media.DATA, photo.getPath())
                    .add(MediaStore.Images.Media.DISPLAY_NAME, photo.getName())
                    .add(MediaStore.Images.Media.SIZE, photo.length())
                    .add(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded successfully.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The picker only reads through query; the other operations return null or 0 and
            // change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void mottoRowLeadsToSavingTheMotto() {
        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        activity.findViewById(R.id.operate_modify_motto).performClick();
        // The click's posted work has to run before the started Intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The motto row must start EverydayWordActivity; the next lines run that screen from the
        // same Intent.
        assertEquals(EverydayWordActivity.class.getName(), next.getComponent().getClassName());

        EverydayWordActivity motto = Robolectric.buildActivity(EverydayWordActivity.class, next).setup().get();
        ((EditText) motto.findViewById(R.id.et_word)).setText("好好学习");
        motto.findViewById(R.id.btn_confirm).performClick();
        // The motto screen finishes once the motto has been saved.
        BoardScreens.await(motto::isFinishing);

        // The motto is read back from the local database under u1, the user logged in by setUp.
        assertEquals("好好学习", new MottoDbManger(motto).getMotto("u1").getContent());
    }

    @Test
    public void pickedProvinceBecomesTheAddress() {
        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        activity.findViewById(R.id.operate_modify_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The address row must start ProvinceSelectActivity; its result is fed back further down.
        assertEquals(ProvinceSelectActivity.class.getName(), next.getComponent().getClassName());

        ProvinceSelectActivity picker = Robolectric.buildActivity(ProvinceSelectActivity.class, next).setup().get();
        ListView list = picker.findViewById(R.id.listview);
        // A count above 1 means the list has loaded past its first row, so row 1 exists to be
        // clicked.
        BoardScreens.await(() -> list.getCount() > 1);
        // Row 0 is the located province; row 1 is the first of the list.
        list.performItemClick(null, 1, 0);
        // The picker sets its result as soon as a row is clicked; the province it put in the extra
        // is what the profile should then store.
        Intent picked = shadowOf(picker).getResultIntent();
        Province province = picked.getParcelableExtra(ProvinceSelectActivity.PROVINCE);

        // RESULT_OK is sent explicitly with the picker's data, as the address row would receive it
        // on a device.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, picked);
        BoardScreens.await(() -> UserInfoStoreUtils.getAddress(activity) != null);
        // The stored address is compared with the picked province by name.
        assertEquals(province.getName(), UserInfoStoreUtils.getAddress(activity).getName());
    }
}
