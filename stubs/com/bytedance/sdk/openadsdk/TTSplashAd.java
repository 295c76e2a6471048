// Stand-in for the Pangle ad SDK: a splash ad with a blank view that ends after 3 seconds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTSplashAd(Context context) {
        // A blank view, unlike the SDK's splash view, which shows the ad.
        view = new View(context);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        handler.removeCallbacksAndMessages(null);
        if (listener == null) return;
        handler.post(() -> listener.onAdShow(view, 0));
        // 展示3秒后结束
        handler.postDelayed(listener::onAdTimeOver, 3000);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
