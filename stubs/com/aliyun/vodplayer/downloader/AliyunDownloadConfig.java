/*
 * Stand-in for the Aliyun VOD SDK's AliyunDownloadConfig (com.aliyun.vodplayer.downloader), which
 * no registry serves: where downloads are written and how many run at once. The key file path is
 * kept but not read; the stand-in needs no key.
 */
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {

    private String secretImagePath;
    private String downloadDir;
    private int maxNums = 1;

    public String getSecretImagePath() {
        return secretImagePath;
    }

    public void setSecretImagePath(String secretImagePath) {
        this.secretImagePath = secretImagePath;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public int getMaxNums() {
        return maxNums;
    }

    public void setMaxNums(int maxNums) {
        this.maxNums = maxNums;
    }
}
