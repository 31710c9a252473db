/*
 * Drives the textbook-browsing screen. loadTypeGroup fetches the grade groups through
 * GetGradeGroupTask and hands the view the group that matches the user's cached DClassify, if
 * there is one. loadCourse fetches the chosen group's courses and the publisher list in parallel
 * and zips them. On success it updates the view, stores the choice for the user and posts a
 * ClassifyEvent. The view registers through the constructor and is cleared in onDestroy, after
 * which callbacks skip it; onDestroy also cancels the group task and disposes the latest course
 * subscription.
 */
package com.valtelin.birdcampus.ui.exercise.browsetextbook1;

import com.valtelin.birdcampus.model.busevent.ClassifyEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.db.DClassify;
import com.valtelin.birdcampus.model.db.manger.ClassifyDbManger;
import com.valtelin.birdcampus.model.entity.Classify;
import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.TwoTuple;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.model.entity.exercise.Course;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.dic.DicApi;
import com.valtelin.birdcampus.network.api.exercise.ExerciseApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.dic.GetGradeGroupTask;
import com.valtelin.birdcampus.network.task.dic.GetGradeGroupTaskImp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

@Deprecated
public class BrowseTextBookPresenter implements BrowseTextBookContract.Presenter {

    /**
     * Fetches the grade groups for loadTypeGroup; cancelled in onDestroy so a late result is
     * dropped.
     */
    private GetGradeGroupTask mGetGradeGroupTask;

    private BrowseTextBookContract.View mView;
    /**
     * Subscription of the most recent loadCourse call; each new call replaces it, and onDestroy
     * disposes it.
     */
    private Disposable mDisposable;

    private ClassifyDbManger mClassifyDbManger;

    private ExerciseApi mExerciseApi;
    private DicApi mDicApi;

    /**
     * Calls setPresenter on the view, so the view gets its presenter from this constructor; both
     * API proxies come from the same HTTPS Retrofit instance.
     */
    public BrowseTextBookPresenter(BrowseTextBookContract.View mView) {

        this.mView = mView;
        this.mView.setPresenter(this);
        mGetGradeGroupTask = new GetGradeGroupTaskImp();
        mClassifyDbManger = ClassifyDbManger.getInstance();
        Retrofit retrofit = GetRetrofit.getHttpsRetrofit();
        mExerciseApi = retrofit.create(ExerciseApi.class);
        mDicApi = retrofit.create(DicApi.class);

    }

    @Override
    public void loadTypeGroup() {

        // The default group stays null when nothing is cached for the user or when no fetched
        // group matches the cached id, and the view gets the same call in both cases.
        mGetGradeGroupTask.get(new OnResultListener<List<TypeGroup>, NetworkError>() {
            @Override
            public void onSuccess(List<TypeGroup> typeGroups) {

                if (mView != null) {
                    String userId =  UserInfoStoreUtils.getUserId();
                    DClassify dClassify = mClassifyDbManger.getClassify(userId);
                    TypeGroup defaultTypeGroup = null;
                    //判断有没有选择教材版本缓存
                    if (dClassify != null) {
                        //有选择教材版本，找出默认在展示分组标签
                        for (TypeGroup typeGroup : typeGroups) {
                            // The first group whose id equals the cached classify id becomes the
                            // default, and the search stops there.
                            if (typeGroup.getId() == dClassify.getId()) {
                                defaultTypeGroup = typeGroup;
                                break;
                            }
                        }
                        mView.loadTypeGroupSucceed(typeGroups, defaultTypeGroup);
                    } else {
                        //没有选择教材版本
                        mView.loadTypeGroupSucceed(typeGroups, defaultTypeGroup);
                    }
                }

            }

            @Override
            public void onFailure(NetworkError networkError) {

                // Checked because onDestroy may have cleared mView before the task reports back.
                if (mView != null) {
                    mView.loadTypeGroupFailure(networkError.getMessage());
                }
            }
        });

    }

    @Override
    public void loadCourse(final TypeGroup typeGroup) {

        // Both requests subscribe on the io scheduler, so they run at the same time, and zip pairs
        // their single results before anything reaches the observer.
        Observable<BaseRespond<List<Course>>> courseObservable = mExerciseApi.getCourse(typeGroup.getId()).subscribeOn(Schedulers.io());
        Observable<BaseRespond<List<Publisher>>> publisherObservable = mDicApi.publishers().subscribeOn(Schedulers.io());
        Observable.zip(courseObservable, publisherObservable, new BiFunction<BaseRespond<List<Course>>, BaseRespond<List<Publisher>>, TwoTuple<List<Course>, List<Publisher>>>() {
            @Override
            public TwoTuple<List<Course>, List<Publisher>> apply(BaseRespond<List<Course>> listBaseRespond, BaseRespond<List<Publisher>> listBaseRespond2) throws Exception {
                TwoTuple<List<Course>, List<Publisher>> twoTuple = new TwoTuple<>();
                // The pair is built only when both responses succeed. Any failure throws, which
                // routes to onError instead of onNext; when both fail, the messages are joined,
                // e.g. "a" and "b" become "a|b".
                if (listBaseRespond.isSuccessdful() && listBaseRespond2.isSuccessdful()) {
                    twoTuple.valueA = listBaseRespond.getData();
                    twoTuple.valueB = listBaseRespond2.getData();
                } else {
                    if (!listBaseRespond.isSuccessdful() && !listBaseRespond2.isSuccessdful()){
                        throw new Exception(listBaseRespond.getMessage() + "|" + listBaseRespond2.getMessage());
                    } else if (!listBaseRespond.isSuccessdful()) {
                        throw new Exception(listBaseRespond.getMessage());
                    } else if (!listBaseRespond2.isSuccessdful()) {
                        throw new Exception(listBaseRespond2.getMessage());
                    }

                }
                return twoTuple;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TwoTuple<List<Course>, List<Publisher>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposes an earlier loadCourse still in flight, so its result cannot
                        // arrive after a newer selection and overwrite it.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(TwoTuple<List<Course>, List<Publisher>> publisherCourseTwoTuple) {

                        if (mView != null) {
                            List<Course> courses = publisherCourseTwoTuple.valueA;
                            List<Publisher> publishers = publisherCourseTwoTuple.valueB;
                            // The chosen group and its courses are saved for the current user only
                            // after the view has been updated, and only while a view is attached.
                            // The ClassifyEvent then tells other subscribers that the stored
                            // classify has changed.
                            mView.loadCourseSucceed(courses, publishers);

                            //保存用户选择的年级版本及科目
                            mClassifyDbManger.saveClassify(typeGroup, courses, UserInfoStoreUtils.getUserId());
                            //通知更新
                            EventBus.getDefault().post(new ClassifyEvent(new Classify()));
                        }



                    }

                    @Override
                    public void onError(Throwable e) {

                        if (mView != null) {
                            // ExceptionHandle turns any throwable, including the Exception thrown
                            // in the zip function, into a NetworkError whose message is shown.
                            NetworkError networkError = ExceptionHandle.handleException(e);
                            mView.loadCourseFailure(networkError.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onDestroy() {

        // mView is cleared first, so callbacks already queued on the main thread find null and
        // skip the view.
        mView = null;
        mGetGradeGroupTask.cancel();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

}
