/*
 * A test screen that lets the user pick up to three gallery images and then sends a fixed test
 * question with those image paths attached. onCreate wires two buttons and builds one
 * GalleryConfig whose callback and pathList share the same path list. Picking goes through
 * initPermissions, which either opens the gallery at once or asks for storage access;
 * onRequestPermissionsResult opens it after a grant. Each successful pick appends to path, and the
 * ask button later sends whatever path holds at that moment.
 */
package com.valtelin.birdcampus.ui.picturepick;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.q.AskQuestion;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.picture.GlideImageLoader;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.QuestionTask;
import com.valtelin.birdcampus.network.task.question.imp.QuestionTaskImp;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

public class PictureTestActivity extends Activity {
    /**
     * Request code passed to requestPermissions for the storage permission;
     * onRequestPermissionsResult only acts when it gets this same value back.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    public static final String TAG = "picture";
    private ImageView ivPicture;
    /**
     * Shared by three users: the gallery's onSuccess appends to it, GalleryConfig.pathList
     * receives it as the selected images, and the ask button attaches it as the question's files.
     */
    private List<String> path = new ArrayList<>();
    /**
     * Built at the end of onCreate; the pick button only uses it on click, which happens after
     * onCreate has finished, so it is already set by then.
     */
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    private QuestionTask mQuestionTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_test);
        ivPicture = findViewById(R.id.iv_picture);
        mQuestionTask = new QuestionTaskImp();


        findViewById(R.id.btn_pick_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the config's builder for multi-select of at most 3 images, with camera and
                // crop turned off, before the permission check opens the gallery.
                galleryConfig.getBuilder()
                        .isOpenCamera(false)
                        .multiSelect(true, 3)
                        .crop(false)
                        .build();
                initPermissions();
            }
        });

        findViewById(R.id.btn_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a fixed title and description with the current user's id, source 1 and
                // every path picked so far; with nothing picked, the files list is empty.
                AskQuestion question = new AskQuestion();
                question.setTitle("测试问题？");
                question.setContent("测试问题的描述");
                question.setUserid(UserInfoStoreUtils.getUserId());
                question.setSource(1);
                question.setFiles(path);
                mQuestionTask.ask(question, new OnResultListener<Question, NetworkError>() {
                    @Override
                    public void onSuccess(Question result) {
                    }

                    @Override
                    public void onFailure(NetworkError failure) {

                    }
                });
            }
        });


        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                Log.i(TAG, "onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Picks add to what is already there, so two picks of 2 images each leave 4
                // entries in path.
                for (String s : photoList) {
                    path.add(s);
                }
                // Only the last photo of this pick is shown in the preview.
                Glide.with(PictureTestActivity.this)
                        .load(photoList.get(photoList.size() - 1))
                        .into(ivPicture);
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel: 取消");
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish: 结束");
            }

            @Override
            public void onError() {
                Log.i(TAG, "onError: 出错");
            }

        };

        // Several options are set twice; for each, the later call comes after the earlier one, for
        // example multiSelect(false, 9) after multiSelect(false).
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.valtelin.birdcampus.fileprovider")   // provider
                .pathList(path)                         // 记录已选的图片
                .multiSelect(false)                      // 是否多选
                .multiSelect(false, 9)   // 配置是否多选的同时 配置多选数量
                .maxSize(9)                             // 配置多选时 的多选数量
                .crop(false)                             // 快捷开启裁剪功能
                .crop(false, 1, 1, 500, 500)             // 配置裁剪功能的参数
                .isShowCamera(true)                      // 是否显示相机按钮
                .filePath("/ValteLin/Pictures")          // 图片存放路径
                .build();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACTS: {
                // An empty grantResults array, which happens when the request is interrupted, is
                // handled the same as a denial, so the gallery stays closed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "同意授权");
                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
                } else {
                    Log.i(TAG, "拒绝授权");
                }
                return;
            }
        }
    }

    private void initPermissions() {
        // Three outcomes: already granted opens the gallery at once; a previous denial that calls
        // for a rationale only shows a toast pointing to system settings and does not ask again;
        // otherwise the system dialog is shown and the result arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
        }
    }

}
