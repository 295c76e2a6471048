/*
 * Application subclass that sets up process-wide services once in onCreate: leak watching, the ad
 * SDK, an HTTP client with 10000 ms (10 s) connect and read timeouts, push delivery and the mob
 * SDK. It also exposes two static TextView slots that any component can set and read.
 */
package com.pritania;

import android.app.Application;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.mob.MobSDK;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.pritania.config.TTAdManagerHolder;
import com.pritania.service.IntentService;
import com.pritania.service.PushService;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * ClassName：    BaseApplication
 * Description：  应用全局上下文
 */

public class BaseApplication extends Application {
    /**
     * Stays null in the leak-analyzer process, because install is skipped there.
     */
    public static RefWatcher sRefWatcher;
    /**
     * Null until setScoreTv is called, and afterwards holds only the last view passed in, shared
     * by every caller; rateTv works the same way.
     */
    private static TextView scoreTv;
    private static TextView rateTv;

    @Override
    public void onCreate() {
        super.onCreate();
        // 内存泄漏监测初始化
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            sRefWatcher = LeakCanary.install(this);
        }
        //初始化穿山甲SDK
        TTAdManagerHolder.init(this);
        //初始化网络请求组件
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build());
        //初始化个推
        PushManager.getInstance().initialize(this, PushService.class);
        // After the push SDK is started with PushService, IntentService is registered as the class
        // that receives its callbacks.
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), IntentService.class);
        //初始化mob SDK
        MobSDK.init(this);
    }

    public static TextView getScoreTv() {
        return scoreTv;
    }

    public static void setScoreTv(TextView scoreTv) {
        BaseApplication.scoreTv = scoreTv;
    }

    public static TextView getRateTv() {
        return rateTv;
    }

    public static void setRateTv(TextView rateTv) {
        BaseApplication.rateTv = rateTv;
    }
}
