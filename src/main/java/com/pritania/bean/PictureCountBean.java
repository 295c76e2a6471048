/*
 * Reply wrapper for a guide's view count, filled only when the reply is parsed.
 */
package com.pritania.bean;

/**
 * 接口返回：code 为 1 表示成功，data 为攻略的浏览次数
 */
public class PictureCountBean {
    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
