/*
 * Shows one Picture taken from the intent: its title, its image and its HTML text in a WebView,
 * and sends a view count to the server. It also loads an interaction express ad, shown once it
 * renders, and a banner express ad placed in a container, and destroys both when the activity is
 * destroyed. The order in init matters: loadInsertAd creates ttAdNative, which loadBannerAd uses,
 * and receiverParameter must set pic before initParam and uploadCount read it.
 */
package com.pritania.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.bean.PictureCountBean;
import com.pritania.common.Res;
import com.pritania.config.TTAdManagerHolder;
import com.pritania.model.Picture;
import com.pritania.util.GenericsCallback;
import com.pritania.util.HtmlHelper;
import com.pritania.util.ImageUtils;
import com.pritania.util.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class PictureDetailActivity extends BaseActivity{

    @BindView(R.id.tvPicDetailSubject)
    TextView tvPicDetailSubject;
    @BindView(R.id.ivPicDetail)
    ImageView ivPicDetail;
    @BindView(R.id.webviewPic)
    WebView webviewPic;
    @BindView(R.id.express_container)
    FrameLayout bannerContainerPic;


    /**
     * Must arrive as the "picture" extra, because initParam and uploadCount dereference it without
     * a check.
     */
    private Picture pic;

    /**
     * Created in loadInsertAd and reused by loadBannerAd, so the insert-ad load must run first.
     */
    private TTAdNative ttAdNative;
    private TTAdManager ttAdManager;
    /**
     * Each keeps the first ad of its response, so its listener can show it and onDestroy can
     * release it.
     */
    private TTNativeExpressAd mTTAd;
    private TTNativeExpressAd mBannerAd;

    @Override
    protected int getLayout() {
        return R.layout.activity_picture_detail;
    }

    @Override
    protected void initLayout() {
        init();
    }

    private void init() {
        initToolBar("攻略秘籍");
        loadInsertAd();
        loadBannerAd();
        receiverParameter();
        initParam();
        uploadCount();
    }

    private void receiverParameter() {
        pic = (Picture) getIntent().getSerializableExtra("picture");
    }

    private void initParam() {
        tvPicDetailSubject.setText(pic.getTitle());
        ImageUtils.loadImgByUrl(ivPicDetail, pic.getImgurl());
        String newContent = HtmlHelper.getHtmlData(pic.getText());
        // Concatenating with "" turns a null result from getHtmlData into the text "null" instead
        // of passing null to the WebView.
        webviewPic.loadDataWithBaseURL(null, "" + newContent, "text/html", "utf-8", null);
    }

    private void loadInsertAd() {
        ttAdManager = TTAdManagerHolder.get();
        //创建TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
        ttAdNative = ttAdManager.createAdNative(this);


        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_INTERACTION_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(400, 500)
                .setImageAcceptedSize(600, 900)
                .build();
        //请求广告
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // An empty or null list leaves mTTAd unset, so nothing is shown and onDestroy
                // skips it.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // The listener is bound before render so the render-success callback is not
                // missed.
                bindAdListener(mTTAd);
                mTTAd.render();
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Sends a GET to countImageText with the picture id appended and ignores both the response and
     * any error. Example: id 15 requests the base URL followed directly by "15".
     */
    private void uploadCount() {
        OkHttpUtils.get().url(Res.http.countImageText + pic.getId())
                .build()
                .execute(new GenericsCallback<PictureCountBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(PictureCountBean response, int id) {
                    }
                });
    }

    //绑定广告事件
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Shows through the mTTAd field instead of the view argument; this is the same ad
                // because bindAdListener is only called with mTTAd.
                mTTAd.showInteractionExpressAd(PictureDetailActivity.this);
            }
        });
    }

    private void loadBannerAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(700, 200) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(600, 300)
                .build();

        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Keeps the first ad; the refresh interval set next is 30 * 1000 = 30,000 ms.
                mBannerAd = ads.get(0);
                //设置广告的刷新时间
                mBannerAd.setSlideIntervalTime(30 * 1000);
                //设置广告与用户交互时的监听器
                bindBannerAdListener(mBannerAd);
                mBannerAd.render();
            }
        });
    }

    private void bindBannerAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first means a later render replaces the banner instead of stacking a
                // second one.
                bannerContainerPic.removeAllViews();
                bannerContainerPic.addView(view);
            }
        });
        //设置用户选择不喜欢广告时的回调
        ad.setDislikeCallback(PictureDetailActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                bannerContainerPic.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        // Each ad is destroyed only if its load delivered one.
        super.onDestroy();
        //广告的销毁
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }
}
