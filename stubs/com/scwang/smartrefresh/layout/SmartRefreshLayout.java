// Stand-in for SmartRefreshLayout: a pull-to-refresh layout on the support SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private boolean enableAutoLoadMore = true;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 用户下拉时转给自己的监听器
        super.setOnRefreshListener(this::notifyRefresh);
    }

    private void notifyRefresh() {
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    public void setPrimaryColors(int... colors) {
        setColorSchemeColors(colors);
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored here, while the library shows it in its header as a success
        // or failure state.
        setRefreshing(false);
        return this;
    }

    // 显示刷新圈，当前消息处理完后再通知监听器，这样紧接着设置的监听器也能收到
    public void autoRefresh() {
        setRefreshing(true);
        handler.post(this::notifyRefresh);
    }
}
