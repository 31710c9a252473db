/*
 * Feeds a multi-type list for the homepage: blocks come first, then a "精选" title row and
 * day-choice items added by paging. Each item's type picks a layout in the constructor and a
 * binding branch in convert. The types are topics (1), modules (2), the choice title (3), articles
 * (4) and answers (5), and -1 gets the unknown layout with no binding. setHomepageBlock replaces
 * all data, refreshChoice appends the title and the first page, and loadMoreChoice appends later
 * pages, so after each refresh the calls must come in that order. Attach and detach of module rows
 * are passed to their item, with the adapter position shifted back by one to get the data index.
 */
package com.valtelin.birdcampus.ui.homepage.b.b2;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.homepage.DayChoice;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.question.adapter.QuestionTextUtils;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.OmitTextView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.GlideApp;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomepageAdapterB2 extends BaseMultiItemQuickAdapter<MultipleItem,BaseViewHolder> {


    public HomepageAdapterB2() {
        // Starts with an empty list; setHomepageBlock later replaces it through setNewData.
        super(new LinkedList<MultipleItem>());
        addItemType(-1,R.layout.topic_list_item_unknown);
        addItemType(1, R.layout.list_item_topic);
        addItemType(2,R.layout.list_item_module);
        addItemType(3,R.layout.homepage_headview_title_choiceness);
        addItemType(4,R.layout.list_item_article1);
        addItemType(5,R.layout.list_item_answer);
    }

    public void setHomepageBlock(List<HomepageBlock> data){
        // Clears everything, including earlier choice rows, before adding blocks. A null or empty
        // input leaves the list empty.
        setNewData(new LinkedList<MultipleItem>());
        if(data==null||data.isEmpty()){
            return ;
        }
        List<MultipleItem> list=new ArrayList<>(data.size());
        for(int i=0;i<data.size();i++){
            HomepageBlock block=data.get(i);
            list.add(new MultipleItem(block));
        }
        addData(list);
    }

    public void refreshChoice(List<DayChoice> list){
        // The title row is always added, even when there are no choices, so an empty first page
        // still shows the section title.
        MultipleItem choiceTitle=new MultipleItem("精选");
        if(list==null||list.isEmpty()){
            addData(choiceTitle);
            return;
        }
        // One extra slot holds the title row ahead of the choices.
        List<MultipleItem> data=new ArrayList<>(list.size()+1);
        data.add(choiceTitle);
        for(int i=0;i<list.size();i++){
            DayChoice dayChoice=list.get(i);
            data.add(new MultipleItem(dayChoice));
        }
        addData(data);
    }

    public void loadMoreChoice(List<DayChoice> list){
        // An empty page adds nothing, not even a title.
        if(list==null||list.isEmpty()){
            return;
        }
        List<MultipleItem> data=new ArrayList<>(list.size());
        for(int i=0;i<list.size();i++){
            DayChoice dayChoice=list.get(i);
            data.add(new MultipleItem(dayChoice));
        }
        addData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // Topic rows bind their name and cover and then also register the more-button click from
        // case 3. Module rows register the same click. Type -1 and any other type bind nothing.
        switch (item.getItemType()){
            case 1:
                HomepageBlock topic=item.getHomepageBlock();
                if(topic!=null){
                    helper.setText(R.id.tv_topic_name, helper.itemView.getResources().getString(R.string.text_topic, topic.getName()));
                    ImageView view = helper.getView(R.id.iv_picture);
                    // Caches all variants and rounds corners by 10dp. One drawable serves as
                    // placeholder, error image and fallback for a null cover URL.
                    GlideApp.with(view).load(topic.getCover()).diskCacheStrategy(DiskCacheStrategy.ALL).
                            placeholder(R.drawable.image_topic_fallback_error_place)
                            .error(R.drawable.image_topic_fallback_error_place)
                            .transform(new RoundedCorners(DensityUtil.convertDpToPixels(10, App.getContext())))
                            .fallback(R.drawable.image_topic_fallback_error_place)
                            .into(view);
                }
                // 继续执行下一分支
            case 3:
                helper.addOnClickListener(R.id.btn_more_choiceness);
                break;
            case 2:
                helper.addOnClickListener(R.id.btn_more_choiceness);
                break;
            case 4:
                bindArticle(helper,item);
                break;
            case 5:
                binAnswer(helper,item);
                break;
        }
    }

    /**
     * Counts only data items; header rows are not included.
     */
    public boolean isEmpty(){
        return getData().isEmpty();
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position=holder.getAdapterPosition();
        // Example: with one header row, adapter position 1 is data index 0, and the header itself
        // gives -1. The null check covers positions that have no item.
        position=position-1;
        MultipleItem item=getItem(position);
        // Only module rows (type 2) are notified, and they receive their row view while it is on
        // screen.
        if(item!=null&&item.getItemType()==2){
            item.visible(holder.itemView);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int position=holder.getAdapterPosition();
        //适配器位置减1才是数据下标
        position=position-1;
        MultipleItem item=getItem(position);
        if(item!=null&&item.getItemType()==2){
            item.inVisible();
        }
    }

    private void binAnswer(BaseViewHolder helper,MultipleItem item){
        helper.addOnClickListener(R.id.tv_question_title);
        View view = helper.itemView;
        LinearLayout user = view.findViewById(R.id.user);
        ImageView photo = view.findViewById(R.id.user_photo);
        TextView name = view.findViewById(R.id.user_name);
        TextView title = view.findViewById(R.id.question_title);
        OmitTextView summary = view.findViewById(R.id.answer_summary);
        AverageImageViewLayout imageLayout = view.findViewById(R.id.imageLayout);
        TextView answerDescribe = view.findViewById(R.id.answer_describe);

        DayChoice answer = item.getDayChoice();
        final Author author=answer.getAuthor();
        //设置作者头像
        ValteLinImageLoader.displayCirclePortrait(photo, answer.getAuthor().getAvatar());
        //设置用户名字
        name.setText(answer.getAuthor().getNickname());

        if(author.isTeacher()){
            name.setEnabled(true);
        }else {
            name.setEnabled(false);
        }

        title.setText(answer.getTitle());
        // A new listener is set on every bind, so a recycled row opens the author of the item it
        // currently shows.
        user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到作者的主页
                JumpActivityUtils.jumpToUser(v.getContext(),author);
            }
        });

        title.setTag(answer.getQid());
        summary.setText(answer.getSummary());

        //Show images
        if (answer.getImages() != null && !answer.getImages().isEmpty()) {
            imageLayout.setVisibility(View.VISIBLE);
            imageLayout.setImageUrls(answer.getImages(), ValteLinImageLoader.getRequestOptionsAllCache());
        } else {
            imageLayout.setVisibility(View.GONE);
        }

        //Image clickable false
        imageLayout.setImageClickEnabled(false);

        //Show info
        SpannableStringBuilder info = QuestionTextUtils.getAnswerNumberLessonDes(helper.itemView.getContext(), answer.getThumbupCount(), answer.getFavoriteCount(), answer.getCommentCount(), answer.getLesson());
        if (info.length() == 0) {
            answerDescribe.setVisibility(View.GONE);
        } else {
            answerDescribe.setVisibility(View.VISIBLE);
            answerDescribe.setText(info);
        }

    }

    /**
     * Exactly one image goes to the single picture view, two or more go to the grid, and none
     * hides both. A lone image with an empty thumbnail also hides the picture.
     */
    private void bindArticle(BaseViewHolder helper,MultipleItem item){
        TextView title = helper.getView(R.id.article_title);
        AverageImageViewLayout layout = helper.getView(R.id.average);
        TextView author = helper.getView(R.id.article_author);
        TextView count = helper.getView(R.id.article_comment_num);
        AspectRatioImageView picture = helper.getView(R.id.iv_picture);
        final DayChoice article = item.getDayChoice();
        title.setText(article.getTitle());
        author.setText(article.getAuthor().getName());
        // The comment count only shows when it is above zero.
        if (article.getCommentCount() > 0){
            count.setVisibility(View.VISIBLE);
            count.setText(helper.itemView.getResources().getString(R.string.text_article_comments, article.getCommentCount()));
        }else{
            count.setVisibility(View.GONE);
        }
        final List<ImageBean> images = article.getImages();
        if(images != null && !images.isEmpty()){
            if(images.size() == 1){ //单图
                layout.setVisibility(View.GONE);
                picture.setVisibility(View.VISIBLE);
                final String thumbnail = images.get(0).getThumbnail();
                if (TextUtils.isEmpty(thumbnail)){
                    picture.setVisibility(View.GONE);
                }else{
                    // Clearing first cancels any earlier load into this recycled view, so an old
                    // image cannot land after the new one.
                    GlideApp.with(picture).clear(picture);
                    GlideApp.with(picture).load(thumbnail)
                            .apply(ValteLinImageLoader.getRequestOptionsAllCache())
                            .into(picture);
                }
            }else { //多图
                picture.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                layout.setImageUrls(images);
            }
        }else{
            layout.setVisibility(View.GONE);
            picture.setVisibility(View.GONE);
        }

    }
}
