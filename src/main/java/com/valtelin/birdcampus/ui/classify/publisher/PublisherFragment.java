/*
 * Shows the publisher list with loading, empty and error states, and reports the chosen publisher
 * to an optional listener. onCreate builds the adapter and a PublisherPresenter, which registers
 * itself here through setPresenter. onViewCreated wires the list and starts the load, and the
 * presenter answers with showPublisher or getPublisherFailure. Every item click, real or
 * simulated, notifies the listener and records the choice in TextBookRecord.
 */
package com.valtelin.birdcampus.ui.classify.publisher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.TextBookRecord;
import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

public class PublisherFragment extends BaseFragment implements PublisherContract.View {
    private ListView mListView;

    private MultiStateView mMultiStateView;

    private PublisherContract.Presenter mPresenter;

    private PublisherAdapter mAdapter;

    public OnPublisherClickListener mListener;


    private MultiStateHelper mMultiStateHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new PublisherAdapter(getActivity().getLayoutInflater());
        // The instance isn't stored here; its constructor calls setPresenter, and that call is
        // what fills mPresenter.
        new PublisherPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_publisher, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = view.findViewById(R.id.listView);
        mMultiStateView = view.findViewById(R.id.multiStateView);

        mListView.setAdapter(mAdapter);

        mMultiStateHelper = new MultiStateHelper(mMultiStateView);




        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reached both by user taps and by the simulated click in showPublisher, so the
                // view argument may be null and is not used.
                if (mListener != null) {
                    mListener.click(mAdapter.getItem(position));
                }
                TextBookRecord.getInstance(getContext()).recordPublisher(mAdapter.getItem(position));
            }
        });

        // Progress is shown first so the list area shows loading until the presenter answers.
        mMultiStateHelper.showProgress();

        mPresenter.getPublisher();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroy();
    }

    public void setOnPublisherClickListener(OnPublisherClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setPresenter(PublisherContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showPublisher(List<Publisher> data) {
        if (data == null || data.isEmpty()) {
            mMultiStateHelper.showEmpty("没有相关出版社");
        } else {
            mMultiStateHelper.showContent();
            // setPublisher prepends the synthetic entry into data itself, so the index looked up
            // next is computed over the same list the adapter shows.
            mAdapter.setPublisher(data);
            int index = TextBookRecord.getInstance(getContext()).getPublisherPosition(data);
            // A remembered publisher is reselected by simulating a click. For example, index 2
            // fires the item listener for the third row, while -1 leaves everything unselected.
            if (index != -1) {
                mListView.performItemClick(null, index, 0);
            }
        }
    }

    @Override
    public void getPublisherFailure(String message) {

        mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry goes back to the progress state and repeats the request through the
                // current presenter.
                mMultiStateHelper.showProgress();
                mPresenter.getPublisher();
            }
        });
    }

    public interface OnPublisherClickListener {
        void click(Publisher publishr);
    }
}
