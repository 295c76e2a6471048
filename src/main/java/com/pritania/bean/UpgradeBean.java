/*
 * Reply wrapper for the version-check request, filled when the reply is parsed.
 */
package com.pritania.bean;

import com.pritania.model.Upgrade;

/**
 * 接口返回：code 为 1 表示成功，data 为最新版本
 */
public class UpgradeBean {
    private int code;
    private Upgrade data;

    public int getCode() {
        return code;
    }

    public Upgrade getData() {
        return data;
    }
}
