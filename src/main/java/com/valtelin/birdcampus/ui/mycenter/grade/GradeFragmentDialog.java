/*
 * Shows a picker in a dialog with two columns: the left list holds the groups the presenter loads,
 * and the right list holds the grades of the selected group. onViewCreated wires both lists and
 * asks the presenter for groups. The presenter answers through getClassifySucceed or
 * getClassifyFailure, which switch the multi-state view to content, empty or error. Tapping a
 * grade sends the chosen group and grade to the presenter. On success the grade is posted on the
 * default EventBus and the dialog closes; on failure a toast is shown and the dialog stays open.
 */
package com.valtelin.birdcampus.ui.mycenter.grade;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseDialogFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.ClassifyGradeUtils;
import com.valtelin.birdcampus.model.busevent.GradeEvent;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.model.viewmodel.GradeViewModel;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GradeFragmentDialog extends BaseDialogFragment implements ClassifyGradeContract.View {

    @BindView(R.id.iv_closed)
    ImageView ivClosed;
    @BindView(R.id.grade_group)
    ListView gradeGroup;
    @BindView(R.id.grade)
    ListView grade;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    Unbinder unbinder;
    private ClassifyGradeContract.Presenter mPresenter;

    private GroupAdapter mGroupAdapter;
    private GradeAdapter mGradeAdapter;

    private GradeViewModel mGradeViewModel;
    private MultiStateHelper multiStateHelper;

    /**
     * The group whose grades fill the right list. It is set when groups load and on each group
     * tap, and read when a grade is tapped.
     */
    private TypeGroup mSelectTypeGroup;
    private Grade mSelectGrade;

    /**
     * mPresenter is only set through setPresenter, and onViewCreated calls it without a null
     * check. A dialog the system recreates through the constructor gets its presenter in onCreate.
     */
    public static GradeFragmentDialog newInstance() {
        GradeFragmentDialog dialog = new GradeFragmentDialog();
        // The presenter registers itself on the view through setPresenter
        new ClassifyGradePresenter(dialog);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when newInstance has already attached a presenter, so no second presenter is
        // created.
        if (mPresenter == null) {
            // The presenter registers itself on the view through setPresenter
            new ClassifyGradePresenter(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grade_fragment_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the hosting activity, so every fragment of that activity that asks for it gets
        // the same instance.
        mGradeViewModel = ViewModelProviders.of(getActivity()).get(GradeViewModel.class);
        multiStateHelper = new MultiStateHelper(multiStateView);

        ivClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mGradeAdapter = new GradeAdapter(getActivity());
        mGroupAdapter = new GroupAdapter(getActivity());
        grade.setAdapter(mGradeAdapter);
        gradeGroup.setAdapter(mGroupAdapter);
        gradeGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a group only swaps the right list's data and moves the highlight;
                // nothing goes to the presenter until a grade is picked.
                TypeGroup typeGroup = mGroupAdapter.getItem(position);
                mGroupAdapter.setSelectPosition(position);
                mSelectTypeGroup = typeGroup;
                mGradeAdapter.setData(typeGroup.getGrades());
            }
        });
        grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grade list gets data only in the two places that also set mSelectTypeGroup,
                // so a group is already chosen when this runs. The progress dialog shown here is
                // hidden by updateSucceed or updateFailure.
                Grade grade = mGradeAdapter.getItem(position);
                mSelectGrade = grade;
                showProgressDialog("更新中...");
                mPresenter.updateClassify(mSelectTypeGroup, mSelectGrade);
            }
        });

        // The progress state stays until the presenter calls one of the getClassify callbacks.
        multiStateHelper.showProgress();
        mPresenter.getClassify();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is what DensityUtil reports as the screen width, and height is 1.2 times that,
        // truncated to int. A width of 1080 gives a 1080 by 1296 window, centered.
        params.width = DensityUtil.getScreenWidth(getActivity());
        params.height = (int) (DensityUtil.getScreenWidth(getActivity()) * 1.2);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so no view may be touched after this point; the
        // presenter is then notified through onDestroy.
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(ClassifyGradeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getClassifySucceed(List<TypeGroup> groups) {
        if (groups.isEmpty()) {
            multiStateHelper.showEmpty("没有数据");
        } else {
            multiStateHelper.showContent();
            mGroupAdapter.setData(groups);
            // The starting group is the index ClassifyGradeUtils picks from the list. Its grades
            // are shown at once, without waiting for a tap.
            int classifyPosition = ClassifyGradeUtils.getClassifyPosition(groups);
            mGroupAdapter.setSelectPosition(classifyPosition);
            mSelectTypeGroup = groups.get(classifyPosition);
            mGradeAdapter.setData(mSelectTypeGroup.getGrades());
        }
    }

    @Override
    public void getClassifyFailure(String msg) {
        // Retry repeats the first load: progress state, then a new getClassify request whose
        // result comes back through these same callbacks.
        multiStateHelper.showErrorState(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateHelper.showProgress();
                mPresenter.getClassify();
            }
        });
    }

    @Override
    public void updateSucceed(Grade grade) {
        hideProgressDialog();
        // Listeners on the default EventBus get the newly chosen grade, and the dialog is
        // dismissed only after the post.
        GradeEvent event = new GradeEvent(grade);
        EventBus.getDefault().post(event);
        dismiss();
    }

    @Override
    public void updateFailure(String msg) {
        hideProgressDialog();
        showToast(msg);
    }
}
