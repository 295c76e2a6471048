/*
 * Reply wrapper for a category's video list; VideoTypeFragment reads it after checking code.
 */
package com.pritania.bean;

import com.pritania.model.Video;

import java.util.List;

/**
 * 接口返回：code 为 1 表示成功，data 为视频列表
 */
public class VideoBean {
    private int code;
    private List<Video> data;

    public int getCode() {
        return code;
    }

    public List<Video> getData() {
        return data;
    }
}
