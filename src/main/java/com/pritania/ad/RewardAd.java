/*
 * Loads a rewarded video from the Pangle ad SDK and plays it as soon as it loads. The SDK's
 * reward-verify callback stores whether the reward was granted. When the ad is closed, that flag
 * goes to RewardListener.
 */
package com.pritania.ad;

import android.app.Activity;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pritania.config.TTAdManagerHolder;

/**
 * 穿山甲激励视频
 */
public class RewardAd {
    private static volatile RewardAd _instance;

    public static RewardAd getInstance() {
        if (_instance == null) {
            synchronized (RewardAd.class) {
                if (_instance == null) {
                    _instance = new RewardAd();
                }
            }
        }
        return _instance;
    }

    private RewardAd() {
    }

    /**
     * 加载并播放激励视频，关闭时把是否获得奖励交给listener
     */
    public void showRewardAd(Activity activity, boolean showTip, String codeId, String tip, RewardListener listener) {
        if (showTip) {
            // The tip toast appears only when showTip is true, before loading starts.
            Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        }
        // The code id picks the ad slot; the size is the accepted image size in pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // Uses the SDK manager from TTAdManagerHolder, which must have been initialised.
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(activity);
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Stays false unless onRewardVerify reports success, so closing early reports
                    // no reward.
                    private boolean verify;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        verify = rewardVerify;
                    }

                    @Override
                    public void onAdClose() {
                        // The listener is called only from here, when the ad closes.
                        listener.onReward(verify);
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }

    public interface RewardListener {
        void onReward(boolean rewardVerify);
    }
}
