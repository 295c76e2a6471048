/*
 * Reply wrapper for the guide list request. It has getters only, and its fields are filled when
 * the reply is parsed.
 */
package com.pritania.bean;

import com.pritania.model.Picture;

import java.util.List;

/**
 * 接口返回：code 为 1 表示成功，data 为攻略列表
 */
public class PictureBean {
    private int code;
    private List<Picture> data;

    public int getCode() {
        return code;
    }

    public List<Picture> getData() {
        return data;
    }
}
