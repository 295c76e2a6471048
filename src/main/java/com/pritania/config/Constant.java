package com.pritania.config;

/**
 * 常量实体类
 */
public class Constant {
    /**
     * BUG崩溃上报
     */
    public static final String BUGLY = "YOUR_BUGLY_APP_ID";
    /**
     * 是否开启广告
     */
    public static final boolean OPEN_AD = true;
    /**
     * 穿山甲广告appid
     */
    public static final String APPID = "YOUR_TT_APP_ID";
    /**
     * 穿山甲广告-开屏
     */
    public static final String SPLASH = "836743828";
    /**
     * 穿山甲广告-激励
     */
    public static final String VIDEO = "936743920";
    /**
     * 穿山甲广告-插屏
     */
    public static final String FULL_SCREEN = "936743420";
    /**
     * 穿山甲广告-信息流
     */
    public static final String INFO_FLOW = "936743468";
    /**
     * 穿山甲广告-插页
     */
    public static final String INSERT = "936743405";

    /**
     * 穿山甲广告-banner
     */
    public static final String BANNER = "936743804";
    /**
     * e龙广告appid
     */
    public static final String APPID_SIGMOB = "YOUR_SIGMOB_APP_ID";
    /**
     * e龙广告appkey
     */
    public static final String APPKEY_SIGMOB = "YOUR_SIGMOB_APP_KEY";
    /**
     * e龙广告-激励(回馈)
     */
    public static final String SCORE_SIGMOB = "e559616f008";
    /**
     * 广点通广告appid
     */
    public static final String APPID_GDT = "YOUR_GDT_APP_ID";
    /**
     * 广点通广告-激励视频广告(第一个广告)
     */
    public static final String SCORE_GDT_0 = "8030493563941571";
    /**
     * 广点通广告-激励视频广告(第二个广告)
     */
    public static final String SCORE_GDT_1 = "9070197553947522";
    /**
     * 广点通广告-激励视频广告(第三个广告)
     */
    public static final String SCORE_GDT_2 = "1090294503143563";
}
