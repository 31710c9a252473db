/*
 * Shows an empty landscape layout whose close button removes this fragment from its fragment
 * manager. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.lanscape;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;

/**
 * An empty landscape panel with a close button that removes it.
 */
public class VideoLandscapeBlankFragment extends BaseFragment {

    /**
     * Bound in onCreateView; valid only between that and onDestroyView.
     */
    @BindView(R.id.iv_closed)
    ImageView ivClosed;
    /**
     * Held so onDestroyView can release the bindings; unbinding twice throws.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_landscape_blank, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes itself through the manager that holds it; commit is asynchronous, so the
                // view stays until the transaction runs.
                getFragmentManager().beginTransaction().remove(VideoLandscapeBlankFragment.this).commit();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are nulled so the destroyed view is no longer referenced.
        unbinder.unbind();
    }
}
