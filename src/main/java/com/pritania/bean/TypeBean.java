/*
 * Reply wrapper for the category list that the tab pagers use, filled when the reply is parsed.
 */
package com.pritania.bean;

import com.pritania.model.Type;

import java.util.List;

/**
 * 接口返回：code 为 1 表示成功，data 为分类列表
 */
public class TypeBean {
    private int code;
    private List<Type> data;

    public int getCode() {
        return code;
    }

    public List<Type> getData() {
        return data;
    }
}
