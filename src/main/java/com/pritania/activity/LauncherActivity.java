/*
 * Splash screen that shows a full-screen ad and then opens MainActivity. Loading starts two
 * timers: the ad SDK's own timeout and a delayed message to handleMsg, both 5000 ms. Whichever
 * comes first of load error, SDK timeout, skip, end of display or the delayed message leads to
 * toMainLayout, which starts MainActivity and finishes this one. The hasLoaded flag, set by the
 * SDK load callbacks, stops the delayed message from navigating a second time.
 */
package com.pritania.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.config.Constant;
import com.pritania.config.TTAdManagerHolder;
import com.pritania.view.WeakHandler;

public class LauncherActivity extends BaseActivity implements WeakHandler.IHandler {

    FrameLayout splashContainer;
    // 开屏广告加载超时时间(毫秒)
    private static final int timeout = 5000;
    /**
     * Set by every load callback; the delayed message navigates only while this is still false.
     */
    private boolean hasLoaded;
    /**
     * Delivers the delayed timeout message back to handleMsg through the IHandler interface this
     * class implements.
     */
    private WeakHandler handler = new WeakHandler(this);

    private TTAdManager ttAdManager;
    private TTAdNative ttAdNative;

    @Override
    protected void initLayout() {
        init();
    }

    private void init() {
        // Looked up directly instead of through binding, and must be set before the ad callback
        // adds the splash view.
        splashContainer = findViewById(R.id.splash_container);
        ttAdManager = TTAdManagerHolder.get();
        ttAdNative = ttAdManager.createAdNative(this);
        loadLauncherAd();
    }

    private void loadLauncherAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.SPLASH)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The value 5000 is both the message code and the delay, so handleMsg recognizes the
        // message by comparing what with timeout.
        handler.sendEmptyMessageDelayed(timeout, timeout);
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Marked as loaded so the pending delayed message does not navigate again after
                // this call.
                hasLoaded = true;
                toMainLayout();
            }

            @Override
            public void onTimeout() {
                hasLoaded = true;
                toMainLayout();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                hasLoaded = true;
                // A loaded ad cancels the fallback message, so from here only a skip or the end of
                // the display leaves the screen.
                handler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Cleared first so that only this splash view is in the container.
                splashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                splashContainer.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        toMainLayout();
                    }

                    @Override
                    public void onAdTimeOver() {
                        toMainLayout();
                    }
                });
            }
        }, timeout);
    }

    private void toMainLayout() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // The null check lets navigation go ahead even if the container was never found.
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
        finish();
    }

    @Override
    public void handleMsg(Message msg) {
        // Messages with any other code are ignored.
        if (msg.what == timeout) {
            //没有加载到广告
            if (!hasLoaded) {
                toMainLayout();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_launcher;
    }

}
