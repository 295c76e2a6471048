/*
 * TimerTask that nudges a ListView by one pixel on the UI thread per run, and jumps back to the
 * first row once the last row is visible. The Timer that schedules it sets the period and is
 * responsible for cancelling it.
 */
package com.pritania.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import java.util.TimerTask;

/**
 * 列表自动滚动：每次执行在 UI 线程上滚动 1px，最后一行出现后回到顶部；页面销毁时由其 Timer 取消
 */
public class TimeTaskScroll extends TimerTask {
    private final Activity activity;
    private final ListView listView;

    public TimeTaskScroll(Context context, ListView listView) {
        // The context must be an Activity, otherwise the constructor throws ClassCastException.
        this.activity = (Activity) context;
        this.listView = listView;
    }

    @Override
    public void run() {
        // Posting to the UI thread is required because the Timer calls run on its own background
        // thread, and views may be touched only on the main thread.
        activity.runOnUiThread(() -> {
            int count = listView.getCount();
            // An empty list, with count 0, takes the scroll branch, so it never resets to the
            // first row.
            if (count > 0 && listView.getLastVisiblePosition() == count - 1) {
                listView.setSelection(0);
            } else {
                listView.smoothScrollBy(1, 0);
            }
        });
    }
}
