/*
 * Loads homepage data for HomepageContract.View. refresh requests banners and blocks in parallel
 * on the IO scheduler, zips them into one HomepageEntity and delivers it on the main thread.
 * loadMore pages through day choices with GetDayChoiceTask. A refresh counter lets loadMore drop
 * successes that arrive after a newer refresh has succeeded. onDestroy clears the view and cancels
 * pending work, and every callback checks the view for null, so late results are ignored.
 */
package com.valtelin.birdcampus.ui.homepage.b;

import com.valtelin.birdcampus.model.entity.homepage.DayChoice;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBanner;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;
import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.homepage.HomepageApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.homepage.GetDayChoiceTask;
import com.valtelin.birdcampus.network.task.homepage.GetDayChoiceTaskImp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomepagePresenter implements HomepageContract.Presenter {

    private HomepageApi mHomepageApi;

    private Observable<BaseRespond<List<HomepageBlock>>> mBlockObservable;
    private Observable<BaseRespond<List<HomepageBanner>>> mBnnerObservable;

    private HomepageContract.View mView;

    private Disposable mRefreshDisposable;

    private GetDayChoiceTask mDayChoiceTask;
    /**
     * Incremented on each successful refresh. loadMore captures it when the request starts and
     * discards a success whose captured value no longer matches.
     */
    private int mRefreshGeneration = 0;

    public HomepagePresenter(HomepageContract.View mView) {
        this.mView = mView;
        // The presenter registers itself with the view, so the view has its presenter as soon as
        // construction finishes.
        mView.setPresenter(this);

        mHomepageApi= GetRetrofit.getHttpsRetrofit().create(HomepageApi.class);

        mDayChoiceTask=new GetDayChoiceTaskImp();
    }

    @Override
    public void onDestroy() {
        mView=null;
        // Disposing stops the zip subscription so no refresh result is delivered. mView is already
        // null, so anything already in flight is dropped too.
        if(mRefreshDisposable!=null&&!mRefreshDisposable.isDisposed()){
            mRefreshDisposable.dispose();
        }

        mDayChoiceTask.cancel();
    }

    @Override
    public void attach(HomepageContract.View mView) {
        this.mView=mView;
    }

    @Override
    public void refresh(final int num, int count) {

        mBnnerObservable =mHomepageApi.getBanner().subscribeOn(Schedulers.io());
        mBlockObservable=mHomepageApi.getBlocks(num==-1?null:String.valueOf(num)).subscribeOn(Schedulers.io());

        // zip waits for both responses. A partial success still counts as success: a failed banner
        // call with good blocks gives bannnerSucceed false, banners null and blocks set, and the
        // view decides what to show.
        Observable.zip(mBnnerObservable, mBlockObservable, new BiFunction<BaseRespond<List<HomepageBanner>>, BaseRespond<List<HomepageBlock>>, HomepageContract.HomepageEntity>() {
            @Override
            public HomepageContract.HomepageEntity apply(BaseRespond<List<HomepageBanner>> listBaseRespond, BaseRespond<List<HomepageBlock>> listBaseRespond2) throws Exception {
                HomepageContract.HomepageEntity entity=new HomepageContract.HomepageEntity();
                if(listBaseRespond.isSuccessdful()){
                    entity.bannnerSucceed=true;
                    entity.banners=listBaseRespond.getData();
                }else {
                    entity.bannnerSucceed=false;
                }
                if(listBaseRespond2.isSuccessdful()){
                    entity.blocksSucceed=true;
                    entity.blocks=listBaseRespond2.getData();
                }else {
                    entity.blocksSucceed=false;
                }
                // Only when both calls fail does it throw, using the block response's code and
                // message. The exception reaches onError instead of onNext.
                if(!listBaseRespond.isSuccessdful()&&!listBaseRespond2.isSuccessdful()){
                    throw new NetworkError(listBaseRespond2.getCode(),listBaseRespond2.getMessage());
                }
                return entity;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HomepageContract.HomepageEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                 // Holds the latest refresh subscription so onDestroy can dispose it.
                 mRefreshDisposable=d;

            }

            @Override
            public void onNext(HomepageContract.HomepageEntity homepageEntity) {
                // A new generation makes any loadMore started before this refresh ignore its
                // result.
                mRefreshGeneration++;
                if(mView!=null){
                    mView.refreshSucceed(homepageEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(mView!=null){
                    // Any failure, including the NetworkError thrown in zip, goes through
                    // ExceptionHandle, and only its message reaches the view.
                    NetworkError error= ExceptionHandle.handleException(e);
                    mView.refreshFailure(error.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });




    }

    @Override
    public void loadMore(int num,int start, int count) {
        // Example: a page requested at generation 2 is dropped if a refresh succeeds meanwhile and
        // moves the counter to 3.
        final int generation = mRefreshGeneration;

        mDayChoiceTask.get(start, count, new OnResultListener<List<DayChoice>, NetworkError>() {
            @Override
            public void onSuccess(List<DayChoice> result) {
                if(mView!=null&&generation==mRefreshGeneration){
                    mView.loadMoreSucceed(result);
                }

            }

            @Override
            public void onFailure(NetworkError error) {
                // Unlike success, a failure is reported whatever the current generation.
                if(mView!=null){
                    mView.loadMoreFailure(error.getMessage());
                }
            }
        });
    }


}
