/*
 * Shows an app's HTML description with a banner ad and lets the user download and then install its
 * APK, each step gated behind a rewarded video ad. Intent extras supply the download URL and the
 * HTML text, and init loads the banner and renders the text. A click plays the rewarded ad, and
 * its callback runs initInstall on the UI thread, which either starts the download or, once a
 * finished download has set isNeedInstall, opens the system installer for downloadedApk. On the
 * progress button, state 0 means idle and state 1 means downloading.
 */
package com.pritania.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.ad.RewardAd;
import com.pritania.config.Constant;
import com.pritania.config.TTAdManagerHolder;
import com.pritania.util.HtmlHelper;
import com.pritania.view.AnimDownloadProgressButton;
import com.yanzhenjie.permission.FileProvider;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class DownloadActivity extends BaseActivity {

    WebView webviewDownLoad;
    AnimDownloadProgressButton progressButton;
    FrameLayout bannerContainerDownload;

    private String downloadUrl;
    private String text;
    private File downloadedApk;
    /**
     * False until a download succeeds; onResponse then sets it so the next rewarded click installs
     * instead of downloading again.
     */
    private boolean isNeedInstall;

    private TTAdManager ttAdManager;
    private TTAdNative ttAdNative;

    @Override
    protected void initLayout() {
        init();
    }

    private void init() {
        initToolBar("应用详情");
        // Must run before initWebView, which reads text, and before any click, which uses
        // downloadUrl.
        receiverParameter();
        ttAdManager = TTAdManagerHolder.get();
        // The ad loader has to exist before loadBannerAd, which uses it.
        ttAdNative = ttAdManager.createAdNative(this);
        loadBannerAd();
        initWebView();
        // State 0 is the idle state that onProgressButtonClick requires before it starts a
        // download.
        progressButton.setState(0);
        progressButton.setCurrentText("看广告免费下载");
        // 安装包是否已下载
        isNeedInstall = false;
    }

    private void receiverParameter() {
        downloadUrl = getIntent().getStringExtra("downloadUrl");
        text = getIntent().getStringExtra("text");
    }

    private void initWebView() {
        String data = HtmlHelper.getHtmlData(text);
        // Loaded inline with no base URL, so the HTML is rendered directly as UTF-8 text/html.
        webviewDownLoad.loadDataWithBaseURL(null, "" + data, "text/html", "utf-8", null);
        //设置滚动条样式
        webviewDownLoad.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webviewDownLoad.requestFocus();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.progressButton:
                // Every click, whether it leads to a download or an install, first plays the
                // rewarded video; the callback posts initInstall to the UI thread because that
                // method updates views.
                RewardAd.getInstance().showRewardAd(this, true, Constant.VIDEO,
                        "播放广告以获得免费下载应用权限",
                        rewardVerify -> runOnUiThread(this::initInstall));
                break;
        }
    }

    private void initInstall() {
        // The flag picks the step: false starts a download, true installs the file saved by
        // onResponse.
        if (!isNeedInstall) {
            onProgressButtonClick();
        } else {
            installApk();
        }
    }

    private void onProgressButtonClick() {
        // Returns quietly if the bound view is gone.
        if (progressButton == null) return;
        // Only an idle button starts a download, and switching to state 1 at once makes a repeated
        // click during the download do nothing.
        if (progressButton.getState() == 0) {
            progressButton.setState(1);
            progressButton.setProgressText("下载中 ", 0);

            OkHttpUtils.get().url(downloadUrl).build().execute(
                    new FileCallBack(Environment.getExternalStorageDirectory() + "/Download/", "new.apk") {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast("下载失败");
                            // 回到初始状态，可再点重试
                            if (progressButton != null) {
                                progressButton.setState(0);
                                progressButton.setCurrentText("看广告免费下载");
                            }
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                            // progress is scaled by 100, so a value of 0.42 is shown as 42.
                            if (progressButton != null)
                                progressButton.setProgressText("下载中 ", progress * 100);
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            // Set before touching the button, so the install path is ready even if
                            // the view is gone.
                            isNeedInstall = true;
                            downloadedApk = response;
                            if (progressButton != null) {
                                // Back to idle with install text; since isNeedInstall is now true,
                                // the next rewarded click installs instead of downloading.
                                progressButton.setState(0);
                                progressButton.setCurrentText("看广告免费安装");
                            }
                        }
                    }
            );
        }
    }

    private void installApk() {
        // Yields a content URI on Android 7.0 and later, and a file URI before that.
        Uri uri = fromFile(downloadedApk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //临时添加一个读取的权限
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // NEW_TASK is set in both branches; only 7.0 and later also grant read access to the
            // content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The package-archive MIME type makes the system installer handle the intent.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        progressButton.setCurrentText("下载");
        progressButton.setState(0);
    }

    private Uri fromFile(File file) {
        if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
            // The authority is the package name plus .TTFileProvider and must match a provider
            // declared for this app, or getUriForFile fails.
            return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".TTFileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * 加载banner广告
     */
    private void loadBannerAd() {
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.BANNER)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .build();

        //请求广告
        ttAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure the container is emptied, so no stale banner remains.
                bannerContainerDownload.removeAllViews();
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                 /*
                    【此时bannerView还不能显示，需要把bannerView添加到媒介的view树中】
                 */
                if (ad == null) {
                    // Without an ad or its view, nothing is shown and the container keeps its
                    // current content.
                    return;
                }
                //从ad中取出bannerView
                View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }
                //设置广告轮播时间间隔
                ad.setSlideIntervalTime(30 * 1000);
                // Clearing first keeps a single banner; the slide interval set above is 30 * 1000
                // = 30000 ms.
                bannerContainerDownload.removeAllViews();
                bannerContainerDownload.addView(bannerView);
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }
                });
                // 设置反馈面板的回调接口
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        // Choosing a dislike reason removes the banner from the container.
                        bannerContainerDownload.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_download;
    }
}
