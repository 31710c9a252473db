/*
 * Three string credentials with getters only and no setters, so nothing in this class changes them
 * once they hold values.
 */
package com.valtelin.birdcampus.model.entity;

/**
 * 阿里云点播 STS 临时凭证
 */
public class Sts {

    private String accessKeyId;
    private String accessKeySecret;
    private String secretToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecretToken() {
        return secretToken;
    }
}
