/*
 * Plain mutable bean pairing a category's numeric id with its title, read and written through
 * getters and setters.
 */
package com.pritania.model;

/**
 * 分类（攻略/视频/兑换）
 */
public class Type {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
