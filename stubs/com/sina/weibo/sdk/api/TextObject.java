/*
 * Stand-in for the Sina Weibo SDK's text part of a message (com.sina.weibo.sdk.api.TextObject),
 * which no registry serves.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
