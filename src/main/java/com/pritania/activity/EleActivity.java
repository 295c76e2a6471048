/*
 * Opens the page named by the url intent extra in a WebView, under a toolbar titled by the title
 * extra. JavaScript and DOM storage are turned on, and link navigation stays inside that WebView.
 */
package com.pritania.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritania.BaseActivity;
import com.pritania.R;

public class EleActivity extends BaseActivity {

    WebView webviewEle;

    @Override
    protected void initLayout() {
        init();
    }

    private void init() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        initToolBar(title);
        initParam(url);
    }

    private void initParam(String url) {
        WebSettings webSettings = webviewEle.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置WebView支持Js脚本

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);//启用DOM存储

        webviewEle.loadUrl(url);
        // Set after loadUrl, so this client handles the link clicks that follow.
        webviewEle.setWebViewClient(new InnerWebViewClient());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ele;
    }
    private class InnerWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
