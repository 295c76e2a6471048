/*
 * Read-only holder for a video's id, title and URL. With no setters, its values come only from
 * field-level filling such as reflection.
 */
package com.pritania.model;

/**
 * 攻略视频
 */
public class Video {
    private int id;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
