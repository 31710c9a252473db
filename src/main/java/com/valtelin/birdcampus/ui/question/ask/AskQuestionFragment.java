/*
 * Edits and submits a question. The title and tags are filled in through separate editor
 * activities whose results come back through onActivityResult; pictures are picked one at a time
 * through ImagePicker, and the description is typed in place. onCreate builds either the general
 * or the lesson presenter, and each presenter registers itself through setPresenter, so mPresenter
 * is set before any view exists. commit hands the current form to the presenter, which answers
 * through askSucceed, askFailure or navigationToLogin; a login that returns with LOGIN_ASK runs
 * commit again. Leaving with any field filled asks for confirmation first.
 */
package com.valtelin.birdcampus.ui.question.ask;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.picture.ImagePickerLoader;
import com.valtelin.birdcampus.ui.question.ask.inputtag.InputTagActivity;
import com.valtelin.birdcampus.ui.question.ask.inputtitle.InputQTitleActivity;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.widget.flowlayout.FlowLayout;
import com.valtelin.mylibrary.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AskQuestionFragment extends BaseLoginFragment implements AskQuestionContract.View {

    /**
     * Request code for the picture grid activity; the result is recognised by this code together
     * with ImagePicker.RESULT_CODE_ITEMS.
     */
    public static final int PICTURE_PICKER_RESULT = 123;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_question_delete)
    ImageView ivQuestionDelete;
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tag_question)
    TagFlowLayout tagQuestion;
    @BindView(R.id.tv_input_tag)
    TextView tvInputTag;
    @BindView(R.id.grid_picture)
    RecyclerView gridPicture;
    @BindView(R.id.et_question_description)
    EditText etQuestionDescription;
    @BindView(android.R.id.tabs)
    LinearLayout tabs;

    Unbinder unbinder;

    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;

    private String mQTile;
    private String mLessonId;

    private QuestionTagAdapter mTagAdapter;

    private PictureAdapter mPictureAdapter;



    private AskQuestionContract.Presenter mPresenter;
    private InputMethodManager mInInputMethodManager;

    private List<String> mPicturePath = new ArrayList<>();

    public AskQuestionFragment() {
    }

    /**
     * With an empty title no arguments are set at all, so onCreate leaves both mQTile and
     * mLessonId null.
     */
    public static AskQuestionFragment newInstance(String qTitle) {
        AskQuestionFragment fragment = new AskQuestionFragment();
        if(!TextUtils.isEmpty(qTitle)) {
            Bundle bundle = new Bundle();
            bundle.putString(AskQuestionActivity.INPUT_Q_TITLE,qTitle);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    /**
     * Arguments are always set here, even when qTitle is null or empty.
     */
    public static AskQuestionFragment newInstance(String lessonId,String qTitle) {
        AskQuestionFragment fragment = new AskQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AskQuestionActivity.LESSON_ID,lessonId);
        bundle.putString(AskQuestionActivity.INPUT_Q_TITLE,qTitle);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            mQTile = getArguments().getString(AskQuestionActivity.INPUT_Q_TITLE);
            mLessonId = getArguments().getString(AskQuestionActivity.LESSON_ID);
        }
        // An empty lesson id selects the general presenter; otherwise the lesson presenter, which
        // also posts a LessonAskQuestionEvent on success.
        if(TextUtils.isEmpty(mLessonId)) {
            new AskQuestionPresenter(this);
        } else {
            new LessonAskQuestionPresenter(this);
        }

        mInInputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ask_question, container, false);
        unbinder = ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationToBack();
            }
        });
        if(!TextUtils.isEmpty(mQTile)) {
            tvQuestionTitle.setText(mQTile);
        }

        // The tag adapter starts empty; its positions include an add entry that isAddTag
        // recognises.
        mTagAdapter = new QuestionTagAdapter(getActivity(),new ArrayList<String>());

        tagQuestion.setAdapter(mTagAdapter);
        tagQuestion.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the add entry opens the tag editor; tapping any other tag removes it at
                // once, with no confirmation.
                if(mTagAdapter.isAddTag(position)) {
                    navigationToAddTag();
                } else {
                    mTagAdapter.deleteTag(position);
                }
                return false;
            }
        });

        mPictureAdapter = new PictureAdapter(gridPicture);

        // The picture grid has three columns and scrolls vertically.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);

        gridPicture.setLayoutManager(mLayoutManager);
        gridPicture.setAdapter(mPictureAdapter);
        mPictureAdapter.setOnPictureListener(new PictureAdapter.OnPictureListener() {
            @Override
            public void onAdd() {
                imagePicker();
            }
        });

        // The simulated click runs navigationToEditTitle, so the title editor opens as soon as the
        // screen appears.
        tvQuestionTitle.performClick();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels the presenter's request and detaches the view, so a reply that arrives late
        // touches no unbound views.
        mPresenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, a title or tag is only applied when it is non-empty.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == AskQuestionActivity.REQUEST_FOR_INPUT_TITLE) {
                String qTitle = data.getStringExtra(AskQuestionActivity.INPUT_Q_TITLE);
                if (!TextUtils.isEmpty(qTitle)) {
                    tvQuestionTitle.setText(qTitle);
                }
            } else if (requestCode == AskQuestionActivity.REQUEST_FOR_INPUT_TAG) {
                String qTag = data.getStringExtra(AskQuestionActivity.INPUT_Q_TAG);
                if (!TextUtils.isEmpty(qTag)) {
                    // Duplicate tags are rejected with a toast instead of being added twice.
                    if(mTagAdapter.isTagExist(qTag)) {
                        showToast("该标签已经存在，不能重复添加");
                    }else {
                        mTagAdapter.addTag(qTag);
                    }
                }
            }
        } else {
            // The title editor was cancelled. If nothing is filled in, title included, the whole
            // screen closes, so cancelling the automatic first edit leaves the screen.
            if(requestCode == AskQuestionActivity.REQUEST_FOR_INPUT_TITLE) {
                if(TextUtils.isEmpty(tvQuestionTitle.getText().toString()) && TextUtils.isEmpty(etQuestionDescription.getText().toString()) && mPictureAdapter.isEmpty() && mTagAdapter.isEmpty()) {
                    getActivity().finish();
                }
            }
        }

        // This check is separate from the RESULT_OK check above, because the picker reports its
        // selection with its own result code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == PICTURE_PICKER_RESULT) {
                ArrayList<ImageItem> images = data.getParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if(images != null && !images.isEmpty()) {
                    // Multi-select is off, so only the first image is taken; the grid adapter
                    // keeps the paths that commit sends.
                    mPicturePath.add(images.get(0).path);
                    mPictureAdapter.addPicture(images.get(0).path);
                }
            }
        }
    }

    /**
     * The picker is a shared singleton, so its settings are applied again before each launch:
     * camera shown, no crop, single selection.
     */
    public void imagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setMultiMode(false);

        Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
        startActivityForResult(intent1, PICTURE_PICKER_RESULT);
    }

    @OnClick({R.id.iv_question_delete, R.id.tv_question_title, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_question_delete:
                // This clears only the title, not the tags, pictures or description.
                tvQuestionTitle.setText("");
                break;
            case R.id.tv_question_title:
                navigationToEditTitle();
                break;

            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // The keyboard is hidden before the presenter may show a progress dialog or a toast.
        mInInputMethodManager.hideSoftInputFromWindow(etQuestionDescription.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // mLessonId is null for a general question; the general presenter ignores it, and the
        // lesson presenter passes it to its task.
        mPresenter.ask(mLessonId, tvQuestionTitle.getText().toString(), mTagAdapter.getTags(), etQuestionDescription.getText().toString(), mPictureAdapter.getPictures());
    }

    @Override
    public void setPresenter(AskQuestionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void navigationToBack() {
        onBackPressed();
    }

    /**
     * The progress dialog is hidden first, because a failure that needs login can arrive while
     * "发布中..." is still showing.
     */
    @Override
    public void navigationToLogin(int requestCode) {
        hideProgressDialog();
        super.navigationToLogin(requestCode);
    }

    @Override
    protected void loginSucceed(int requestCode) {
        // Only the ask flow's code resubmits; commit reads the form again, so edits made before
        // login are kept.
        if(requestCode == AskQuestionPresenter.LOGIN_ASK) {
            commit();
        }
    }

    @Override
    public void navigationToEditTitle() {
        // Posting to the view's queue defers the launch until the view can handle it, which
        // matters when performClick runs from onViewCreated.
        tvQuestionTitle.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The current title goes under the key "QTitle", as a CharSequence.
                intent.putExtra("QTitle",tvQuestionTitle.getText());
                intent.setClass(getActivity(), InputQTitleActivity.class);
                startActivityForResult(intent, AskQuestionActivity.REQUEST_FOR_INPUT_TITLE);
            }
        });

    }

    @Override
    public void navigationToAddTag() {
        Intent intent = new Intent();
        // The tag editor receives the title as a String under the lower-case key "qTitle".
        intent.putExtra("qTitle",tvQuestionTitle.getText().toString());
        intent.setClass(getActivity(), InputTagActivity.class);
        startActivityForResult(intent, AskQuestionActivity.REQUEST_FOR_INPUT_TAG);
    }

    @Override
    public void askSucceed(Question q) {
        hideProgressDialog();
        showToast("问题发布成功");
        // The created question is opened, then this screen finishes, so back does not return to
        // the filled form.
        JumpActivityUtils.jumpToQuestionScan(this,q);
        getActivity().finish();
    }

    @Override
    public void askFailure(String errorMessage) {
        hideProgressDialog();
        showToast(errorMessage);
    }

    /**
     * Called by the activity's back handling and by the toolbar navigation; with all four parts
     * empty, title, description, pictures and tags, it finishes at once.
     */
    public void onBackPressed () {

        String title = tvQuestionTitle.getText().toString();
        String content = etQuestionDescription.getText().toString();

        if(TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && mPictureAdapter.isEmpty() && mTagAdapter.isEmpty()) {
            getActivity().finish();
        } else {
            // The negative button finishes the activity; the positive button only dismisses the
            // dialog and keeps the edits.
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("提醒")
                    .setMessage("确定要退出问题编辑吗？")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    })
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create();
            alertDialog.show();
        }
    }

}
