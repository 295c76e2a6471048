// Stand-in for the Pangle ad SDK: loads ads; every load answers on the main thread with an ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real SDK, which requests ads over the network and can answer with onError or
 * onTimeout, this stub ignores the slot's code ID and the timeout and always posts a loaded ad to
 * the main looper.
 */
public class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        handler.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadBannerAd(AdSlot adSlot, BannerAdListener listener) {
        handler.post(() -> listener.onBannerAdLoad(new TTBannerAd(context)));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    private void loadExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        handler.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            ads.add(new TTNativeExpressAd(context, adSlot));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        handler.post(() -> {
            // 按广告位请求的数量给出信息流广告
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 1; i <= adSlot.getAdCount(); i++) {
                ads.add(new TTFeedAd(i));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        handler.post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()));
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
