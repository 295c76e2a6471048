// Stand-in for the Pangle ad SDK: a banner ad with a blank view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTBannerAd {
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int slideIntervalTime;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTBannerAd(Context context) {
        view = new View(context);
        // 横幅高 60dp
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (60 * context.getResources().getDisplayMetrics().density)));
    }

    public View getBannerView() {
        return view;
    }

    public void setSlideIntervalTime(int interval) {
        slideIntervalTime = interval;
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        // onAdShow is posted as soon as a listener is set, even if the view is never shown;
        // onAdClicked is never called.
        if (listener != null) handler.post(() -> listener.onAdShow(view, 0));
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }
}
