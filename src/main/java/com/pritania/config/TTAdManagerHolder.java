/*
 * Starts the Pangle ad SDK once, with the app id from Constant, and gives access to its ad
 * manager. RewardAd gets its ad loader from get().
 */
package com.pritania.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲SDK初始化和管理
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    /**
     * Returns the SDK's manager directly; it does not check whether init has run.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        // 只初始化一次
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(Constant.APPID).build());
            // Set only after TTAdSdk.init returns, so later calls skip a second init.
            sInit = true;
        }
    }
}
