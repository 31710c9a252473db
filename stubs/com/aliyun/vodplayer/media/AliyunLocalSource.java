/*
 * Stand-in for the Aliyun VOD player SDK's AliyunLocalSource (com.aliyun.vodplayer.media), which
 * no registry serves: a source given by a file path or a URL, built with AliyunLocalSourceBuilder.
 */
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {

    private final String source;
    private final String coverPath;
    private final String title;

    private AliyunLocalSource(AliyunLocalSourceBuilder builder) {
        this.source = builder.source;
        this.coverPath = builder.coverPath;
        this.title = builder.title;
    }

    public String getSource() {
        return source;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getTitle() {
        return title;
    }

    public static class AliyunLocalSourceBuilder {
        private String source;
        private String coverPath;
        private String title;

        public AliyunLocalSourceBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public AliyunLocalSourceBuilder setCoverPath(String coverPath) {
            this.coverPath = coverPath;
            return this;
        }

        public AliyunLocalSourceBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(this);
        }
    }
}
