/*
 * Read-only holder for a version number, update notes and a download address. It declares no
 * setters and no constructor, so the fields stay null unless something fills them directly.
 */
package com.pritania.model;

/**
 * 版本信息：版本号、更新说明、下载地址
 */
public class Upgrade {
    private String number;
    private String update;
    /**
     * getDownloadUrl returns this field under a different spelling, and a parser that maps by
     * field name must use this exact spelling.
     */
    private String dwonloadurl;

    public String getNumber() {
        return number;
    }

    public String getUpdate() {
        return update;
    }

    public String getDownloadUrl() {
        return dwonloadurl;
    }
}
