/*
 * Guide entry read from a reply. It goes from the list to the detail screen as a Serializable
 * Intent extra.
 */
package com.pritania.model;

import java.io.Serializable;

/**
 * 攻略（图文），text 为 HTML 片段；作为 Intent extra 传递，故可序列化
 */
public class Picture implements Serializable {
    /**
     * Passed to OnClickPictureListener when a row is tapped.
     */
    private int id;
    private String title;
    private String imgurl;
    private String text;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getText() {
        return text;
    }
}
