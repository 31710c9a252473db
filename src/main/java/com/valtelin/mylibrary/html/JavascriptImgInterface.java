/*
 * Lets tapped images in a WebView page open the native image viewer. At construction it collects
 * the src values of the img tags in the HTML, and showImg, exposed to JavaScript, opens
 * ImageScanPagerActivity at the tapped source's position in that list. The javascript constant
 * attaches the click handlers that call showImg through window.mobile.
 */
package com.valtelin.mylibrary.html;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.valtelin.mylibrary.activity.ImageScanPagerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JavascriptImgInterface {

    private Context mContext;
    private List<String> mImages;


    public JavascriptImgInterface(Context context, String html) {
        mContext = context;
        if (!TextUtils.isEmpty(html)) {
            // Null or empty HTML leaves mImages null.
            mImages = getImgStr(html);
        }
    }

    @JavascriptInterface
    public void showImg(String src) {
        // The position is found by exact string equality, giving -1 when the tapped src is not in
        // the list.
        ImageScanPagerActivity.quickStart(mContext, mImages, mImages.indexOf(src));
    }

    /**
     * The first pattern captures from "<img" to a closing ">". The second takes the text after
     * src=, skipping an optional opening quote, up to the next quote, ">" or whitespace; for
     * example, the tag img src="a.png" alt="x" gives a.png.
     */
    public static final String EXPRESS_IMG = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
    public static final String EXPRESS_SRC = "src=\"?(.*?)(\"|>|\\s+)";

    public static List<String> getImgStr(String htmlStr) {
        List<String> pics = new ArrayList<>();
        Pattern pImage = Pattern.compile(EXPRESS_IMG, Pattern.CASE_INSENSITIVE);
        Matcher mImage = pImage.matcher(htmlStr);
        while (mImage.find()) {
            // 得到<img />数据
            String img = mImage.group();
            // 匹配<img>中的src数据
            Matcher m = Pattern.compile(EXPRESS_SRC, Pattern.CASE_INSENSITIVE).matcher(img);
            // A single match can contain several src= attributes, and every one is added, so
            // duplicates are kept in document order.
            while (m.find()) {
                pics.add(m.group(1));
            }
        }
        return pics;
    }

    /**
     * Script for embedding in the HTML: it sets onclick on every img present when it runs and does
     * nothing when window.mobile is absent.
     */
    public static final String javascript =
            "<script>\n" +
                "    var imgArrs = document.getElementsByTagName('img');\n" +
                "    for(var i=0;i<imgArrs.length;i++) {\n" +
                "        imgArrs[i].onclick = function () {\n" +
                "            if(window.mobile){\n" +
                "                window.mobile.showImg(this.src)\n" +
                "            }\n" +
                "        }\n" +
                "    }\n" +
                "</script>\n";
}
