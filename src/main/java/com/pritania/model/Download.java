/*
 * App entry shown in the download list: name, icon URL, HTML text and download URL, with getters
 * only.
 */
package com.pritania.model;

/**
 * 推荐下载的应用，text 为 HTML 介绍
 */
public class Download {
    /**
     * Passed to OnClickDownloadListener when a row is tapped.
     */
    private int id;
    private String name;
    private String icon;
    private String text;
    private String downloadUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
