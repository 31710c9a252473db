/*
 * Loads the downloadable media list for a lesson and adds chosen variants to the download provider
 * on behalf of the dialog view. getDownload first fetches playback credentials for the lesson's
 * course, builds a vid/STS source from them and hands it to the provider. The prepared list comes
 * back through mPrepareListener, is cached in mDownLoadInfos and is forwarded to the view. attach
 * and detach swap mView as the view is rebuilt, the callbacks that reach the view check it for
 * null first, and the cache answers later requests without another network call. onDestroy ends
 * the cycle by cancelling the task and unregistering the listener.
 */
package com.valtelin.birdcampus.ui.dialog.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.entity.Sts;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.model.lesson.DownloadLessonProvider;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.lesson.GetPlayStsTask;
import com.valtelin.birdcampus.network.task.curriculum.lesson.GetPlayStsTaskImp;

import java.util.LinkedList;
import java.util.List;

public class LessonDownloadPresenter implements LessonDownloadContract.Presenter {

    private LessonDownloadContract.View mView;
    private GetPlayStsTask mGetPlayStsTask;
    private DownloadLessonProvider mProvider;
    private List<AliyunDownloadMediaInfo> mDownLoadInfos = new LinkedList<>();
    private DownloadLessonProvider.OnDownloadPrepareListener mPrepareListener = new DownloadLessonProvider.OnDownloadPrepareListener() {
        @Override
        public void prepare(List<AliyunDownloadMediaInfo> mediaInfos) {
            // Replaces the contents rather than appending, so repeated prepares do not duplicate
            // entries.
            mDownLoadInfos.clear();
            mDownLoadInfos.addAll(mediaInfos);
            if (mView != null) {
                mView.getDownloadSucceed(mDownLoadInfos);
            }
        }
    };

    public LessonDownloadPresenter(LessonDownloadContract.View view) {
        mView = view;
        // Registers itself with the view, so creating the presenter is enough to wire both sides.
        mView.setPresenter(this);
        mGetPlayStsTask = new GetPlayStsTaskImp();
        // The provider is a shared instance built from the application context, so it holds no
        // reference to the activity.
        mProvider = DownloadLessonProvider.getInstance(App.getContext());
    }

    @Override
    public void attach(LessonDownloadContract.View view) {
        mView = view;
    }

    @Override
    public void detach() {
        mView = null;
    }

    @Override
    public void getDownload(final Lesson lesson) {
        // A non-empty cache is returned at once without looking at the lesson argument.
        if (!(mDownLoadInfos.isEmpty())) {
            if (mView != null) mView.getDownloadSucceed(mDownLoadInfos);
            return;
        }
        mGetPlayStsTask.get(lesson.getCourse(), new OnResultListener<Sts, NetworkError>() {
            @Override
            public void onSuccess(Sts sts) {
                AliyunVidSts vidSts = new AliyunVidSts();
                // The lesson's resource serves as the video id, while the credentials were
                // requested for its course.
                vidSts.setVid(lesson.getResource());
                vidSts.setAcId(sts.getAccessKeyId());
                vidSts.setSecurityToken(sts.getSecretToken());
                vidSts.setAkSceret(sts.getAccessKeySecret());
                mProvider.prepareDownloadMedia(mPrepareListener, vidSts);
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.getDownloadFailure(networkError.getMessage());
                }
            }
        });
    }

    @Override
    public void download(AliyunDownloadMediaInfo info, Lesson lesson, boolean autoStart) {
        // Media the provider already knows is refused with a toast. Otherwise a logged-in user is
        // told whether the provider accepted the download, and a user who is not logged in is
        // asked to log in again.
        if (mProvider.isExist(info)) {
            if (mView != null) {
                mView.showToast("已经下载，不可重复添加");
            }
        } else {
            if (UserInfoStoreUtils.isLogin()) {
                String format;
                boolean add = mProvider.addDownload(info, lesson, autoStart);
                if (add) {
                    format = "已添加到下载队列中，在个人中心——下载管理中查看下载情况";
                } else {
                    format = "下载失败";
                }
                if (mView != null) {
                    mView.showToast(format);
                }
            } else {
                if (mView != null) {
                    mView.showToast("请重新登录");
                }
            }
        }
    }

    @Override
    public boolean exist(AliyunDownloadMediaInfo info) {
        return mProvider.isExist(info);
    }

    @Override
    public boolean downloadComplete(AliyunDownloadMediaInfo info) {
        return mProvider.isDownloadComplete(info);
    }

    @Override
    public DownloadLesson getDownloadLesson(AliyunDownloadMediaInfo info) {
        return mProvider.get(info);
    }

    @Override
    public void onDestroy() {
        mView = null;
        // Cancels an outstanding credential request, and removes the listener so a late prepare
        // result is neither cached nor forwarded.
        mGetPlayStsTask.cancel();
        mProvider.removeDownloadPrepareListener(mPrepareListener);
    }
}
