/*
 * Builds the header shown above an article. It inflates a layout and fills the subject, author,
 * relative date, visit count, title, tags and original/reprint label from an Article, then renders
 * the article HTML in a WebView. The constructor looks up every child view once, and setData binds
 * one Article to them and can be called again to rebind. Clicks on the avatar or nickname go
 * through one shared listener that reads the Author stored as a view tag, while subject and tag
 * clicks open other screens. Callers place getView() in their layout and call onDestroy() to
 * release the WebView.
 */
package com.valtelin.birdcampus.ui.blackboard.article.headview;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.blackboard.searcharticle.SearchArticleActivity;
import com.valtelin.birdcampus.ui.user.teacher.TeacherActivity;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.html.JavascriptImgInterface;
import com.valtelin.mylibrary.widget.flowlayout.FlowLayout;
import com.valtelin.mylibrary.widget.flowlayout.TagAdapter;
import com.valtelin.mylibrary.widget.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.UUID;

public class ArticleHeadView {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mView;
    private TextView mTvSubject;
    private ImageView mImagViewHead;
    private TextView mTvNickname;
    private TextView mTvCreateDate;
    private TextView mReaddingNum;
    private TextView mTvArticleTitle;
    private WebView mWebView;
    private TagFlowLayout mTagFlowLayout;
    private TextView mArticleType;
    private Article mArticle;

    /**
     * Inflates without attaching to parent, so the caller decides where the returned view goes,
     * and caches each child view that setData fills later.
     */
    public ArticleHeadView(Context context, ViewGroup parent){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mView = mLayoutInflater.inflate(R.layout.headview_article, parent, false);

        mTvSubject = (TextView) mView.findViewById(R.id.tv_subject);
        mImagViewHead = (ImageView) mView.findViewById(R.id.iv_portrait);
        mTvNickname = (TextView) mView.findViewById(R.id.tv_user_nickname);
        mTvCreateDate = (TextView) mView.findViewById(R.id.tv_crate_date);
        mReaddingNum = (TextView) mView.findViewById(R.id.tv_reading_num);
        mTvArticleTitle = (TextView) mView.findViewById(R.id.tv_article_title);
        mWebView = (WebView) mView.findViewById(R.id.webView_article);
        mTagFlowLayout = (TagFlowLayout) mView.findViewById(R.id.layout_tag);
        mArticleType = (TextView) mView.findViewById(R.id.tv_article_type);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置是否从缓存取网页
    }

    /**
     * Hands the caller's WebChromeClient straight to the article WebView; it does not depend on
     * setData having run.
     */
    public void setChromeWebViewClient(WebChromeClient chromeWebViewClient){
        mWebView.setWebChromeClient(chromeWebViewClient);
    }

    /**
     * The article and its author are dereferenced without checks, so both must be non-null; the
     * subject and the tag list may be null.
     */
    public void setData(Article article){

        mArticle = article;

        // With no subject the label is set to GONE, so it takes no space in the header; otherwise
        // it shows a formatted string resource filled with the subject name.
        if (mArticle.getSubject() != null)
        {
            mTvSubject.setText(mTvSubject.getResources().getString(R.string.text_article_subhect, mArticle.getSubject().getName()));
            mTvSubject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpActivityUtils.jumpToBBSubjectInfo(mContext, mArticle.getSubject());
                }
            });
        } else
        {
            mTvSubject.setVisibility(View.GONE);
        }

        ValteLinImageLoader.displayCirclePortrait(mImagViewHead, mArticle.getAuthor().getThumbnail());

        mTvNickname.setText(mArticle.getAuthor().getName());

        mImagViewHead.setOnClickListener(mOnClickListener);
        mTvNickname.setOnClickListener(mOnClickListener);

        // The Author is stored under the teacher id on both views so the shared mOnClickListener
        // can recover it from whichever view was clicked.
        mImagViewHead.setTag(R.id.teacher, mArticle.getAuthor());
        mTvNickname.setTag(R.id.teacher, mArticle.getAuthor());

        // The span is measured from the current time when setData runs, so an update five minutes
        // old reads like "5 minutes ago" and is not updated afterwards.
        mTvCreateDate.setText(DateUtils.getRelativeTimeSpanString(article.getUpdateDate()));
        mReaddingNum.setText(mContext.getResources().getString(R.string.text_article_visite, mArticle.getVisit()));
        mTvArticleTitle.setText(mArticle.getTitle());
        mWebView.setFocusable(false);
        // Only scripts carrying this per-load nonce may run in the article page
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // The policy lets only scripts that carry this nonce run and blocks plugins and frames;
        // the nonce is 32 hexadecimal characters because the four dashes of the UUID string are
        // removed.
        String cspMeta = "<meta http-equiv=\"Content-Security-Policy\" content=\"script-src 'nonce-" + nonce
                + "'; object-src 'none'; frame-src 'none'\">\n";
        // Script that forwards image clicks to the "mobile" JavaScript interface
        String imgJs = "<script nonce=\"" + nonce + "\">\n" +
                "    var imgArrs = document.getElementsByTagName('img');\n" +
                "    for(var i=0;i<imgArrs.length;i++) {\n" +
                "        imgArrs[i].onclick = function () {\n" +
                "            if(window.mobile){\n" +
                "                window.mobile.showImg(this.src)\n" +
                "            }\n" +
                "        }\n" +
                "    }\n" +
                "</script>\n";
        // The meta tag comes first so the policy is in force before any article markup is parsed;
        // with a null base URL, relative links in the content have no site to resolve against.
        mWebView.loadDataWithBaseURL(null, cspMeta + article.getContent() + imgJs, "text/html", null, null);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  //设置是否从缓存取网页
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Exposes the bridge as window.mobile, the name the injected script checks before calling
        // showImg with the clicked image's src; the bridge is also given the raw article content.
        mWebView.addJavascriptInterface(new JavascriptImgInterface(mContext, article.getContent()), "mobile");

        // With no tags the adapter is never set, so the flow layout stays empty.
        if (mArticle.getTags() != null && !mArticle.getTags().isEmpty()) {
            ArticleTagAdapter articleTagAdapter = new ArticleTagAdapter(article.getTags());
            mTagFlowLayout.setAdapter(articleTagAdapter);
            mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tag text at the clicked position becomes the "search_word" extra that
                    // opens SearchArticleActivity.
                    Intent intent = new Intent();
                    intent.putExtra("search_word", mArticle.getTags().get(position));
                    intent.setClass(mContext, SearchArticleActivity.class);
                    mContext.startActivity(intent);
                    return false;
                }
            });
        }

        // Original articles show a fixed label; otherwise the label is followed by a line break
        // and the value of getReprint().
        if (mArticle.isOriginal()) {
            mArticleType.setText("原创");
        } else {
            String reprint = article.getReprint();
            mArticleType.setText("转载\n" + reprint);
        }
    }

    /**
     * Copies name into nickname and thumbnail into avatar on the Author before opening
     * TeacherActivity, so that screen finds those fields filled; the change is made on the same
     * object the article holds.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Author author = (Author) v.getTag(R.id.teacher);
            author.setNickname(author.getName());
            author.setAvatar(author.getThumbnail());
            TeacherActivity.quickStart(v.getContext(), author);
        }
    };

    public View getView(){
        return mView;
    }

    /**
     * Releases the WebView; setData must not be called after this.
     */
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * Inflates one TextView per tag from article_tag and sets it to the tag string at that
     * position.
     */
    class ArticleTagAdapter extends TagAdapter<String>
    {
        public ArticleTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView textView = (TextView) mLayoutInflater.inflate(R.layout.article_tag, parent, false);
            textView.setText(getItem(position));
            return textView;
        }
    }
}
