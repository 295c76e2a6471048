// Stand-in for the Pangle ad SDK: a reward video that plays through at once and always rewards.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        // 依次: 展示, 播放完成, 奖励验证, 关闭
        handler.post(l::onAdShow);
        handler.post(l::onVideoComplete);
        handler.post(() -> l.onRewardVerify(true, 1, "奖励"));
        handler.post(l::onAdClose);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onAdClose();
    }
}
