/*
 * Holds the destroy flag read from configuration; the getter and setter only copy the int.
 */
package com.pritania.bean;

/**
 * 停用配置：destroy 为 1 时关闭主页面
 */
public class ConfigBean {
    private int destroy;

    public int getDestroy() {
        return destroy;
    }

    public void setDestroy(int destroy) {
        this.destroy = destroy;
    }
}
