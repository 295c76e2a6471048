/*
 * Turns rewarded-video views into points through ScoreManager. A verified reward adds points and
 * bumps a view counter and a crit rate. Every tenth view adds four more times the base score. Then
 * the shared score and rate TextViews held by BaseApplication are refreshed, and the listener gets
 * the amount earned.
 */
package com.pritania.ad;

import android.app.Activity;
import android.widget.TextView;

import com.pritania.BaseApplication;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;

/**
 * 看广告领积分
 */
public class AdManage {
    /**
     * volatile together with the double-checked lock in getInstance ensures only one instance is
     * published.
     */
    private static volatile AdManage _instance;

    public static AdManage getInstance() {
        if (_instance == null) {
            synchronized (AdManage.class) {
                if (_instance == null) {
                    _instance = new AdManage();
                }
            }
        }
        return _instance;
    }

    private AdManage() {
    }

    /**
     * 看一次广告：随机积分，每天第10、20…次超暴击（再加4倍），暴击率提升
     */
    public void showScoreVideo(Activity activity, boolean showTip, OnScoreListener listener) {
        RewardAd.getInstance().showRewardAd(activity, showTip, Constant.VIDEO, "观看广告获取积分", rewardVerify -> {
            // Nothing is added or reported when the ad was closed without a verified reward.
            if (!rewardVerify) return;
            ScoreManager manager = ScoreManager.getInstance();
            // The counter is bumped before it is read, so the 10th, 20th and later views hit the
            // super crit.
            manager.addTimes(activity);
            int score = manager.addRandomScore(activity);
            if (manager.getTimes(activity) % 10 == 0) {
                //超暴击
                manager.addScore(activity, score * 4);
                score *= 5;
            }
            manager.addRate(activity);
            refresh(activity);
            listener.onScore(score);
        });
    }

    /**
     * 再看一次广告，积分翻倍
     */
    public void showScoreVideo(Activity activity, int score, OnScoreListener listener) {
        RewardAd.getInstance().showRewardAd(activity, false, Constant.VIDEO, "", rewardVerify -> {
            if (!rewardVerify) return;
            // Adds the given amount once more, so passing the amount just earned doubles it.
            ScoreManager.getInstance().addScore(activity, score);
            refresh(activity);
            listener.onScore(score);
        });
    }

    private void refresh(Activity activity) {
        TextView scoreTv = BaseApplication.getScoreTv();
        if (scoreTv != null) {
            // Either view may be null, for example when its screen is not shown, so each is
            // updated only if present.
            scoreTv.setText("" + ScoreManager.getInstance().getScore(activity));
        }
        TextView rateTv = BaseApplication.getRateTv();
        if (rateTv != null) {
            // The stored rate is in tenths of a percent; for example, 255 shows as 25.5%.
            rateTv.setText(ScoreManager.getInstance().getRate(activity) / 10f + "%");
        }
    }

    public interface OnScoreListener {
        /**
         * Receives the earned amount as a boxed Integer.
         */
        void onScore(Object score);
    }
}
