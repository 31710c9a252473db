/*
 * Fills a list of questions, each row with a title, an optional summary, an optional image strip,
 * a counts line and a row of clickable tags. Questions only accumulate through addQuestions, and
 * each addition triggers a redraw. getView reuses recycled rows through ViewHolder and gives every
 * newly inflated row one TAdapter, which is refilled with the current question's tags on each
 * bind. The tag in the constructor's selectTag argument is drawn in the theme color. A tag click
 * opens the question list for that tag.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.widget.flowlayout.FlowLayout;
import com.valtelin.mylibrary.widget.flowlayout.TagAdapter;
import com.valtelin.mylibrary.widget.flowlayout.TagFlowLayout;

import java.util.LinkedList;
import java.util.List;

public class TagQuestionAdapter extends BaseAdapter {


  private Context context;
  private LayoutInflater mLayoutInflater;
  /**
   * Only ever appended to, so a position keeps pointing at the same question; getItemId relies on
   * this.
   */
  private List<Question> mQuestions = new LinkedList<>();
  /**
   * Compared with each tag string in TAdapter.getView to decide its color; may be null, which then
   * matches only a null tag.
   */
  private String mSelectTag;

  public TagQuestionAdapter(Context context, String selectTag) {
    this.context = context;
    this.mLayoutInflater = LayoutInflater.from(context);
    this.mSelectTag = selectTag;
  }

  /**
   * Null or empty lists are ignored, so an empty page from the caller causes no redraw.
   */
  public void addQuestions(List<Question> mQuestions) {
    if (mQuestions != null && !mQuestions.isEmpty()) {
      this.mQuestions.addAll(mQuestions);
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount() {
    return mQuestions.size();
  }

  @Override
  public Question getItem(int position) {
    return mQuestions.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      convertView = mLayoutInflater.inflate(R.layout.list_item_tag_question, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
      // The tag adapter lives with the row and is reused when the row is recycled, so only the
      // first bind of a row creates one.
      TAdapter tAdapter = new TAdapter(new LinkedList<>());
      holder.layoutTag.setAdapter(tAdapter);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    Question question = getItem(position);

    holder.tvQuestionTitle.setText(question.getTitle());

    // Visibility is set in both branches because a recycled row may carry the state of a different
    // question.
    if (TextUtils.isEmpty(question.getSummary())) {
      holder.tvQuestionDes.setVisibility(View.GONE);
    } else {
      holder.tvQuestionDes.setVisibility(View.VISIBLE);
      holder.tvQuestionDes.setText(question.getSummary());
    }

    if (question.getImages() == null || question.getImages().isEmpty()) {
      holder.average.setVisibility(View.GONE);
    } else {
      holder.average.setVisibility(View.VISIBLE);
      holder.average.setImageUrls(question.getImages());
    }

    holder.tvQDes.setText(QuestionTextUtils.getQuestionNumberLessonDes(convertView.getContext(),
        question.getAnswerCount(), question.getFollowCount(), question.getLesson()));

    // add replaces the whole tag list, so a recycled row never shows the previous question's tags;
    // null tags leave the row empty.
    TAdapter tAdapter = (TAdapter) holder.layoutTag.getAdapter();
    tAdapter.add(question.getTags());

    holder.layoutTag.setOnTagClickListener(mOnTagClickListener);
    return convertView;
  }

  /**
   * Reads the tag text that TAdapter.getView stored on the clicked view and opens the question
   * list for it.
   */
  private TagFlowLayout.OnTagClickListener mOnTagClickListener = new TagFlowLayout.OnTagClickListener() {
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
      String tag = (String) view.getTag();
      JumpActivityUtils.jumpToTagQuestion(context, tag);
      return false;
    }
  };

    static class ViewHolder {

        @BindView(R.id.question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.question_explain)
        TextView tvQuestionDes;
        @BindView(R.id.imageLayout)
        AverageImageViewLayout average;//图片
        @BindView(R.id.question_describe)
        TextView tvQDes;
        @BindView(R.id.layout_tag)
        TagFlowLayout layoutTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

  /**
   * Keeps its own reference to the list handed to the base adapter and edits it in place before
   * calling notifyDataChanged.
   */
  final class TAdapter extends TagAdapter<String> {

    private List<String> list;

    public TAdapter(List<String> list) {
      super(list);
      this.list = list;
    }

    public void clear() {
      list.clear();
      notifyDataChanged();
    }

    public void add(List<String> strings) {
      if (strings == null) {
        list.clear();
        notifyDataChanged();
        return;
      }
      this.list.clear();
      this.list.addAll(strings);
      notifyDataChanged();
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
      TextView tv = (TextView) mLayoutInflater.inflate(R.layout.textview, parent, false);
      // TextUtils.equals treats two nulls as equal. For example, with a selected tag of "math",
      // the tag "math" is drawn in the theme color and shown as "#math#".
      if (TextUtils.equals(mSelectTag, s)) {
        tv.setTextColor(parent.getResources().getColor(R.color.theme_color));
      } else {
        tv.setTextColor(parent.getResources().getColor(R.color.text_color_default));
      }
      // The raw tag, without the surrounding # marks, is stored for the click listener.
      tv.setTag(s);
      tv.setText("#" + s + "#");
      return tv;
    }
  }

}
