/*
 * Shows one answer as a list header: the author's portrait, nickname, relative date and read
 * count, plus the answer body rendered as HTML in a WebView. The body is filtered by Jsoup,
 * wrapped with MathJax script tags and an image-click script, then loaded against the app's asset
 * folder. Call setData after construction to fill the views, and onDestroy when the host goes away
 * so the WebView is released.
 */
package com.valtelin.birdcampus.ui.question.scananswer.headview;

import android.content.Context;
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
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.html.JavascriptImgInterface;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

/**
 * Description:答案详情内容
 */
public class AnswerContentHeadView {
  private View mView;
  private Context context;
  /**
   * Script tag that loads MathJax; it goes into the page head so the library is requested before
   * the body is parsed.
   */
  public final static String MATH_SCRIPT = "<script " + "src=\"" + "https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.2/MathJax.js?config=TeX-AMS-MML_HTMLorMML" + "\""
      + " type=\"text/javascript\"></script>" ;
  /**
   * MathJax configuration, appended to the body after the answer content; it turns off menus and
   * progress messages, adds the mhchem extension, and sets the inline and display math delimiters
   * used in answer text.
   */
  public final static String MATH_SCRIPT2 = "<script type=\"text/x-mathjax-config\">\n" +
      "\u00a0 \u00a0 MathJax.Hub.Config({\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 extensions: [\"tex2jax.js\"],\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 showProcessingMessages:false,\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 messageStyle:\"none\",\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 jax: [\"input/TeX\",\"output/HTML-CSS\"],\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 skipTags: ['script', 'noscript', 'style', 'textarea', 'pre','code','a'],\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 tex2jax: {\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 inlineMath: [[\"`$\",\"$`\"]],\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 displayMath: [[\"$$\",\"$$\"]],\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 processEscapes: true\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 },\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 \"HTML-CSS\": {\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 showMathMenu: false,\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 availableFonts: [\"STIX\",\"TeX\"],\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 styles: {\".MathJax_Preview\": {visibility: \"hidden\"}}\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 },\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 TeX: {\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 \u00a0 \u00a0 extensions: [\"mhchem.js\"]\n" +
      "\u00a0 \u00a0 \u00a0 \u00a0 }\n" +
      "\u00a0 \u00a0 });\n" +
      "</script>\n";
  private TextView mTvNickName;
  private TextView mTvDate;
  private ImageView mIvPortical;
  private TextView mTvReadingNum;
  private WebView mWebView;
  private View mUserView;
  private String css = "file:///android_asset/html.css";

  /**
   * Inflates the header without attaching it to parent, so the caller adds getView() to its list
   * itself.
   */
  public AnswerContentHeadView(Context context, LayoutInflater inflater, ViewGroup parent) {
    this.context = context;
    mView = inflater.inflate(R.layout.headview_answer_content, parent, false);
    mIvPortical = mView.findViewById(R.id.iv_portrait);
    mTvNickName = mView.findViewById(R.id.tv_user_nickname);
    mTvDate = mView.findViewById(R.id.tv_answer_date);
    mTvReadingNum = mView.findViewById(R.id.tv_reading_num);
    mWebView = mView.findViewById(R.id.webView_content);
    mUserView = mView.findViewById(R.id.user);
  }

  public View getView() {
    return mView;
  }

  /**
   * Frees the WebView's resources; this view should not receive setData after this call.
   */
  public void onDestroy() {
    if (null != mWebView) {
      mWebView.destroy();
    }
  }

  public void setChormWebViewClient(WebChromeClient client) {
    mWebView.setWebChromeClient(client);
  }

  /**
   * A null answer leaves every view unchanged, and calling again reloads the WebView with the new
   * HTML.
   */
  public void setData(final Answer answer) {
    if (answer != null) {
      final Author author = answer.getAuthor();
      ValteLinImageLoader.displayRoundRectanglePortrait(mIvPortical, answer.getAuthor()
          .getAvatar());
      mTvNickName.setText(answer.getAuthor().getNickname());
      // The nickname is enabled only for teacher authors and disabled for everyone else, so
      // state-based styling in the layout can tell them apart.
      if (author.isTeacher()) {
        mTvNickName.setEnabled(true);
      } else {
        mTvNickName.setEnabled(false);
      }
      // DateUtils reads the value as epoch milliseconds and formats it relative to now.
      mTvDate.setText(DateUtils.getRelativeTimeSpanString(answer.getUpdateDate()));
      mTvReadingNum.setText("阅读" + String.valueOf(answer.getVisit()));
      mUserView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Opens the author's profile; author is the object captured when the data was set.
          JumpActivityUtils.jumpToUser(context, author);
        }
      });
          // The page is built as head with the stylesheet and MathJax loader, then the filtered
          // answer, then the MathJax config, and finally a script that binds a click handler to
          // every img element. That handler calls showImg only when window.mobile exists, so
          // without the bridge a tap does nothing.
          final String html = "<html>"
          + "<head><LINK href=\"answer.css\" type=\"text/css\" rel=\"stylesheet\"/>" + MATH_SCRIPT +
          "</head>"
          + "<body>"
          // Another user's markup: scripts and handlers are dropped, text, images and styles stay
          + Jsoup.clean(String.valueOf(answer.getContent()), Safelist.relaxed().addAttributes(":all", "style")) + MATH_SCRIPT2
          + "</body></HTML>" + "<script>\n" +
          "    var imgArrs = document.getElementsByTagName('img');\n" +
          "    for(var i=0;i<imgArrs.length;i++) {\n" +
          "        imgArrs[i].onclick = function () {\n" +
          "            if(window.mobile){\n" +
          "                window.mobile.showImg(this.src)\n" +
          "            }\n" +
          "        }\n" +
          "    }\n" +
          "</script>\n";
      // Stops the WebView from taking focus.
      mWebView.setFocusable(false);
      // The asset base URL lets the relative "answer.css" link resolve to a file in the app's
      // assets.
      mWebView.loadDataWithBaseURL("file:///android_asset/",html, "text/html", "utf-8", null);
      WebSettings settings = mWebView.getSettings();
      // JavaScript must be on for MathJax and the image-click script to run.
      settings.setJavaScriptEnabled(true);
      settings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
      // 开启DOM storage API 功能
      settings.setDomStorageEnabled(true);
      // 开启database storage API功能
      settings.setDatabaseEnabled(true);
      // Exposes the image bridge to the page as window.mobile, the name the click handler checks
      // for.
      mWebView.addJavascriptInterface(new JavascriptImgInterface(context,html), "mobile");
    }
  }

}
