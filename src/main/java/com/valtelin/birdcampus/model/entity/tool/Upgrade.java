/*
 * Read-only record of an int code and three strings, info, url and android, exposed through
 * getters with no setters.
 */
package com.valtelin.birdcampus.model.entity.tool;

/**
 * 版本升级信息
 */
public class Upgrade {

    private int code;
    private String info;
    private String url;
    private String android;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public String getUrl() {
        return url;
    }

    public String getAndroid() {
        return android;
    }
}
