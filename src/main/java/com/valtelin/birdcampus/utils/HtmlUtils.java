package com.valtelin.birdcampus.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads plain text and image sources out of HTML.
 */
public class HtmlUtils {
    private static final Pattern IMG_SRC = Pattern.compile(
            "<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    /**
     * The text without its tags (scripts and styles are dropped whole) and with the common
     * entities decoded; null stays null.
     */
    public static String deleteHTMLTag(String html) {
        if (html == null) return null;
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&")
                .trim();
    }

    /**
     * The src of every img tag, in order.
     */
    public static List<String> getModifyHtmlImageSrcList(String html) {
        List<String> list = new ArrayList<>();
        if (html == null) return list;
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    /**
     * The text without the strong tags that search results mark matches with.
     */
    public static String getNoStrongLabel(String text) {
        if (text == null) return null;
        return text.replaceAll("(?i)</?strong>", "");
    }
}
