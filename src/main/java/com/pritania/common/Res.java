/*
 * Builds every server URL as a constant from one host, which is read once from the system property
 * news.host and falls back to a fixed default when that property is unset.
 */
package com.pritania.common;

public class Res {
    public static class http{
        /**
         * 服务器地址，系统属性news.host可改
         */
        private static final String host=System.getProperty("news.host","203.0.113.10");
        /**
         * 根目录
         */
        public static final String root="http://"+host+"/news-app/";
        /**
         * 停用配置
         */
        public static final String battery="http://"+host+"/config/battery.json";
        /**
         *  攻略分类
         */
        public static final String findflnews=root+"imageText/findflnews?fid=";
        /**
         * 攻略分类（文章）
         */
        public static final String findnewsflall=root+"imageText/findnewsflall";
        /**
         * 攻略分类（视频）
         */
        public static final String findspflby=root+"video/findspflby?fid=";
        /**
         * 攻略分类（视频）
         */
        public static final String findspflall=root+"video/findspflall";
        /**
         * 攻略（文章）
         */
        public static final String countImageText=root+"imageText/countImageText?id=";
        /**
         * 版本
         */
        public static final String findbanbendesc=root+"versions/findbanbendesc";
        /**
         * 推荐下载app
         */
        public static final String findApp=root+"appDwonload/findApp";
    }
}
