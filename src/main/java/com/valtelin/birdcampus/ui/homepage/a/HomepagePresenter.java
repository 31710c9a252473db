/*
 * Supplies the home screen's data. refresh reloads the motto and zips a featured-course request
 * with the first page of day choices. loaMore fetches later pages through GetDayChoiceTask.
 * getMotto prefers the motto stored for the user and goes to the network only when none is shown.
 * The view is set by the constructor and by attach and cleared in onDestroy, which also disposes
 * the pending refresh and cancels both tasks.
 */
package com.valtelin.birdcampus.ui.homepage.a;

import android.text.TextUtils;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.datastore.SpUtils;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.db.Motto;
import com.valtelin.birdcampus.model.db.manger.MottoDbManger;
import com.valtelin.birdcampus.model.entity.TwoTuple;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.model.entity.homepage.DayChoice;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.homepage.HomepageApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.homepage.GetDayChoiceTask;
import com.valtelin.birdcampus.network.task.homepage.GetDayChoiceTaskImp;
import com.valtelin.birdcampus.network.task.user.MottoTask;
import com.valtelin.birdcampus.network.task.user.imp.MottoTaskImp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Deprecated
public class HomepagePresenter implements HomepageContract.Presenter {

    /**
     * Set in the constructor and again by attach; it becomes null after onDestroy, and most
     * callbacks check for that before using it.
     */
    private HomepageContract.View mView;

    private GetDayChoiceTask mDayChoiceTask;

    private MottoDbManger mMottoDbManger;

    private MottoTask mMottoTask;

    /**
     * Both observables are rebuilt on each refresh, and both always request from position 0.
     */
    private Observable<BaseRespond<List<DayChoice>>> mDayChoiceObservable;
    private Observable<BaseRespond<List<CourseItem>>> mCourseObservable;

    /**
     * Only the latest refresh subscription is kept; a new refresh disposes the one still running.
     */
    private Disposable mRefreshDisposable;

    private HomepageApi mHomepageApi;

    public HomepagePresenter(HomepageContract.View view) {

        mView = view;
        mView.setPresenter(this);
        mDayChoiceTask = new GetDayChoiceTaskImp();
        mMottoDbManger = new MottoDbManger(App.getContext());
        mMottoTask = new MottoTaskImp();
        mHomepageApi = GetRetrofit.getHttpsRetrofit().create(HomepageApi.class);

    }

    @Override
    public void attach(HomepageContract.View view) {
        this.mView = view;
    }

    @Override
    public void onDestroy() {

        mView = null;
        if (mRefreshDisposable != null && !mRefreshDisposable.isDisposed()) {
            mRefreshDisposable.dispose();
        }
        mMottoTask.cancel();
        mDayChoiceTask.cancel();
    }

    @Override
    public void getMotto() {

        //只在缓存没有内容才去网络请求更新
        String userId = UserInfoStoreUtils.getUserId();
        Motto motto = mMottoDbManger.getMotto(userId);
        // The stored motto is used only when it exists and isShow is true; otherwise the system
        // motto is fetched from the network.
        if (motto != null && motto.isShow()) {
            //有内容
            mView.showMotto(motto.getContent());
        } else {
            //缓存为空,从网络获取
            mMottoTask.getSystemMotto(new OnResultListener<String, NetworkError>() {
                @Override
                public void onSuccess(String motto) {

                    //保存缓存到SharePreference
                    SpUtils.saveSystemMotto(motto);
                    if (mView != null) {
                        if (TextUtils.isEmpty(motto)) {
                            mView.showMotto("小鸟校园");
                        } else {
                            mView.showMotto(motto);
                        }
                    }
                }

                @Override
                public void onFailure(NetworkError networkError) {

                    //没有系统缓存时显示默认语句
                    if (TextUtils.isEmpty(SpUtils.getSystemMotto())) {
                        mView.showMotto("好好学习，天天向上....");
                    }
                }
            });
        }
    }

    @Override
    public void getClassify() {

        //显示班级
        mView.showClassify(UserInfoStoreUtils.getGrade(App.getContext()));
    }

    @Override
    public void refresh(int dayChoiceSize, int couseSize) {

        // Every refresh also reloads the motto, either from storage or from the network.
        getMotto();
        // Both requests run on the io scheduler at the same time, and zip waits for both
        // responses.
        mCourseObservable = mHomepageApi.getChoicenessCourse(0, couseSize).subscribeOn(Schedulers.io());
        mDayChoiceObservable = mHomepageApi.getDayChoice(0, dayChoiceSize).subscribeOn(Schedulers.io());
        Observable.zip(mCourseObservable, mDayChoiceObservable, new BiFunction<BaseRespond<List<CourseItem>>, BaseRespond<List<DayChoice>>, TwoTuple<List<CourseItem>, List<DayChoice>>>() {
            @Override
            public TwoTuple<List<CourseItem>, List<DayChoice>> apply(BaseRespond<List<CourseItem>> listBaseRespond, BaseRespond<List<DayChoice>> listBaseRespond2) throws Exception {
                TwoTuple<List<CourseItem>, List<DayChoice>> towTuple = new TwoTuple<>();
                // A partial failure is allowed: the failed side stays null. For example, if the
                // courses fail and the day choices succeed, the view gets the day choices and null
                // courses. Only when both fail does the function throw, using the day-choice
                // response's code and message.
                if (listBaseRespond.isSuccessdful()) {
                    towTuple.valueA = listBaseRespond.getData();
                }

                if (listBaseRespond2.isSuccessdful()) {
                    towTuple.valueB = listBaseRespond2.getData();
                }

                //两条请求同时异常时抛出第二条请求的异常
                if (!listBaseRespond.isSuccessdful() && !listBaseRespond2.isSuccessdful()) {
                    throw new NetworkError(listBaseRespond2.getCode(), listBaseRespond2.getMessage());
                }
                return towTuple;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TwoTuple<List<CourseItem>, List<DayChoice>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mRefreshDisposable != null && !mRefreshDisposable.isDisposed()) {
                            mRefreshDisposable.dispose();
                        }
                        mRefreshDisposable = d;
                    }

                    @Override
                    public void onNext(TwoTuple<List<CourseItem>, List<DayChoice>> listListTwoTuple) {

                        if (mView != null) {
                            // The tuple holds courses in valueA and day choices in valueB, so they
                            // are swapped to match the view's order of day choices first.
                            mView.refreshSucceed(listListTwoTuple.valueB, listListTwoTuple.valueA);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Converts any throwable, including the NetworkError thrown in zip, into a
                        // message for the view.
                        NetworkError dayChoiceNetworkError = ExceptionHandle.handleException(e);
                        mView.refreshFailure(dayChoiceNetworkError.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void loaMore(int index, int size) {

        // Paging is handed to the task with the fragment's index and size; results reach the view
        // only while it is attached.
        mDayChoiceTask.get(index, size, new OnResultListener<List<DayChoice>, NetworkError>() {
            @Override
            public void onSuccess(List<DayChoice> dayChoices) {
                if (mView != null) {
                    mView.loadMoreSucceed(dayChoices);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.loadMoreFailure(networkError.getMessage());
                }
            }
        });

    }
}
