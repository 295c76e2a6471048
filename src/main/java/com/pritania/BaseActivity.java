/*
 * Base screen: onCreate sets the subclass's layout, binds its ButterKnife views, then calls
 * initLayout. It also has helpers for a back-arrow toolbar and short toasts.
 */
package com.pritania;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * ClassName：    BaseActivity
 * Description：  页面基类：加载布局、绑定控件、初始化
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind can find the views, and binding must
        // finish before initLayout uses the bound fields.
        setContentView(getLayout());
        ButterKnife.bind(this);
        initLayout();
    }

    protected abstract int getLayout();

    protected abstract void initLayout();

    /**
     * 标题栏：标题和返回
     */
    protected void initToolBar(String title) {
        // The subclass layout must contain a view with id toolbar, or toolbar is null here.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The back arrow closes only this activity.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
