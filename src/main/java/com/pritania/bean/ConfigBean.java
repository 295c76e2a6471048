package com.pritania.bean;

/**
 * Holds a single int value, destroy, which is read and written unchanged.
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
