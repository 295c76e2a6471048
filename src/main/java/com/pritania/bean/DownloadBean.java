/*
 * Reply wrapper for the recommended-app list request. It has getters only, and its fields are
 * filled when the reply is parsed.
 */
package com.pritania.bean;

import com.pritania.model.Download;

import java.util.List;

/**
 * 接口返回：code 为 1 表示成功，data 为推荐应用列表
 */
public class DownloadBean {
    private int code;
    private List<Download> data;

    public int getCode() {
        return code;
    }

    public List<Download> getData() {
        return data;
    }
}
