/*
 * Builds a three-column grid holding up to eight subject cells and a final "more" cell, with a
 * coloured strip along the bottom. addBSubject rebuilds every child in a fixed order: one inflated
 * item per kept subject, showing a circle-cropped thumbnail and the subject's name, then the
 * "more" item, then the divider view. countSize counts only the grid cells, and onMeasure and
 * onLayout rely both on that count and on the divider being the last child. A click on a subject
 * cell passes that cell's tagged subject to click, and a click on the "more" cell calls more.
 */
package com.valtelin.birdcampus.widget.average;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

@Deprecated
public class SubjectViewLayout extends ViewGroup {

    public interface OnSubjectViewClickListener {
        void click(BSubject subject);

        void more();
    }

    private OnSubjectViewClickListener listener;
    private List<BSubject> mBSubjects = new LinkedList<>();

    /**
     * Number of grid cells laid out from child 0 onward, not counting the divider; it starts at 9
     * so that init inflates nine empty items.
     */
    private int countSize = 9;
    private LayoutInflater mLayoutInflater;
    /**
     * Height of the bottom strip in pixels: 10 px as declared, or 10dp once the one-argument
     * constructor converts it.
     */
    private int bottomDividerHeight = 10;

    private int width;
    private int height;
    /**
     * Gap in pixels between cells, horizontally and vertically.
     */
    private int division;

    public SubjectViewLayout(Context context) {
        super(context);
        //设置背景色
        setBackgroundColor(getResources().getColor(R.color.divider));
        division = dip2px(getContext(), 2.0F);
        bottomDividerHeight = dip2px(getContext(), 10.0F);

        mLayoutInflater = LayoutInflater.from(getContext());
        // No children exist until addBSubject runs, so onMeasure reports a height of 0.
        countSize = 0;
    }

    public SubjectViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        division = dip2px(getContext(), 2.0F);
        // init inflates countSize items that have no data and no listeners; the first addBSubject
        // call removes them.
        init();
    }

    private void init() {
        //设置背景色
        setBackgroundColor(getResources().getColor(R.color.divider));
        mLayoutInflater = LayoutInflater.from(getContext());

        for (int i = 0; i < countSize; i++) {
            View itemView = mLayoutInflater.inflate(R.layout.item_blackboard_subject, this, false);
            addView(itemView);
        }
    }

    public void setOnSubjectViewClickListener(OnSubjectViewClickListener listener) {
        this.listener = listener;
    }

    public void addBSubject(List<BSubject> bSubjects) {
        // A null or empty list leaves the current children and countSize unchanged.
        if (null == bSubjects || bSubjects.isEmpty()) {
            return;
        }
        //先移除原有的
        mBSubjects.clear();
        // The old "more" cell and divider are removed as well, so the child order starts again
        // from index 0.
        this.removeAllViews();

        // The subList end is exclusive, e.g. 12 subjects keep indices 0 to 7. Eight or fewer are
        // all kept.
        if (bSubjects.size() > 8) {
            mBSubjects.addAll(bSubjects.subList(0, 8));
        } else {
            mBSubjects.addAll(bSubjects);
        }
        //设置子View的个数
        countSize = mBSubjects.size() + 1;

        for (int i = 0; i < mBSubjects.size(); i++) {
            View itemView = mLayoutInflater.inflate(R.layout.item_blackboard_subject, this, false);
            ImageView imageView = itemView.findViewById(R.id.iv_picture);
            TextView textView = itemView.findViewById(R.id.tv_name);
            BSubject subject = mBSubjects.get(i);

            GlideApp.with(imageView)
                    .load(subject.getThumbnail())
                    .placeholder(R.drawable.image_placeholder_circle)
                    .fallback(R.drawable.image_fallback_circle)
                    .error(R.drawable.image_error_circle)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(imageView);
            textView.setText(subject.getName());
            // mOnClickListener reads this tag back to find which subject was clicked.
            itemView.setTag(subject);
            itemView.setOnClickListener(mOnClickListener);
            addView(itemView);
        }

        // 为更多添加单独的ItemView
        View itemView = mLayoutInflater.inflate(R.layout.item_blackboard_subject, this, false);
        ImageView imageView = itemView.findViewById(R.id.iv_picture);
        TextView textView = itemView.findViewById(R.id.tv_name);
        //将宽高设置为32dp的像素值
        int size = dip2px(getContext(), 32);
        imageView.getLayoutParams().height = size;
        imageView.getLayoutParams().width = size;
        imageView.setImageResource(R.mipmap.icon_subject_more);
        textView.setText("更多");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.more();
                }
            }
        });
        addView(itemView);

        // 底部分割条
        View divider = new View(getContext());
        divider.setBackgroundResource(R.color.f7f7f7);
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, bottomDividerHeight));
        // The divider must be added last, because onLayout moves the last child to the bottom
        // edge.
        addView(divider);

        this.invalidate();
    }


    /**
     * One shared listener serves every subject cell and tells them apart by the tag.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BSubject bSubject = (BSubject) view.getTag();
            if (listener != null) {
                listener.click(bSubject);
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        width = (widthSize - (3 - 1) * division) / 3;
        // Example: widthSize 1080 and division 6 give width 356 and height (int) 239.33 = 239.
        height = (int) (width * 0.6722689270973206);

        if (countSize > 0) {
            // Rows = 1 + (countSize - 1) / 3; with countSize 9, height 239, division 6 and a 30 px
            // strip this is 3 * 239 + 2 * 6 + 30 = 759.
            int viewGroupHeight = (1 + (countSize - 1) / 3) * height + ((countSize - 1) / 3) * division + bottomDividerHeight;
            for (int i = 0; i < countSize; i++) {
                View childView = getChildAt(i);
                // Only the grid cells are measured; the divider gets its bounds directly in
                // onLayout.
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            }
            setMeasuredDimension(widthSize, viewGroupHeight);
        } else {
            setMeasuredDimension(widthSize, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < countSize; i++) {
            View imageView = getChildAt(i);
            // Cells fill rows left to right; with width 356 and division 6, i = 4 lands at column
            // 1, row 1, giving x 362 and y 245.
            int x = i % 3 * (width + division);
            int y = i / 3 * (height + division);
            imageView.layout(x, y, x + width, y + height);
        }

        if (getChildCount() > 0) {
            // In the order addBSubject builds, the last child is the divider, stretched across the
            // full width at the bottom.
            getChildAt(getChildCount() - 1).layout(0, getHeight() - bottomDividerHeight, getWidth(), getHeight());
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
