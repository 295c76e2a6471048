/*
 * Holds one Sigmob ad-SDK start-up, repeated only while earlier attempts have failed.
 */
package com.pritania.ad;

import android.app.Activity;

import com.pritania.config.Constant;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

/**
 * e龙(Sigmob)广告
 */
public class SigmobAd {
    private static volatile SigmobAd _instance;
    private boolean isInit;

    public static SigmobAd getInstance() {
        if (_instance == null) {
            synchronized (SigmobAd.class) {
                if (_instance == null) {
                    _instance = new SigmobAd();
                }
            }
        }
        return _instance;
    }

    private SigmobAd() {
    }

    public void init(Activity activity) {
        // 只初始化一次
        if (!isInit) {
            // Stores the start result, so a failed start (false) lets the next init call try
            // again.
            isInit = WindAds.sharedAds().startWithOptions(activity, new WindAdOptions(Constant.APPID_SIGMOB, Constant.APPKEY_SIGMOB));
        }
    }
}
