/*
 * Text view styled as a download button that paints a progress fill beneath its text. Callers
 * switch the state between 0 and 1 and feed a percentage through setProgressText. While the state
 * is 1 and the progress is above zero, onDraw fills a rectangle from the left edge whose width is
 * that share of the view, then draws the text over it. Colours come from app resources set once in
 * the constructor.
 */
package com.pritania.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.pritania.R;

/**
 * 下载按钮：状态 0 空闲，1 下载中；下载中按百分比填充背景并显示进度文字
 */
public class AnimDownloadProgressButton extends AppCompatTextView {

    private static final int STATE_IDLE = 0;
    private static final int STATE_DOWNLOADING = 1;

    /**
     * A plain int with no range check. Any value other than 1 draws no fill, exactly like idle.
     */
    private int state = STATE_IDLE;
    /**
     * Kept within 0..100 by setProgressText, and never reset when the state changes.
     */
    private float progress;
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(ContextCompat.getColor(context, R.color.progress_bg));
        setTextColor(ContextCompat.getColor(context, R.color.progress_text));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.progress_fill));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // invalidate forces a redraw so the fill appears or disappears along with the state.
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        // Replaces the text only; the progress value and state stay as they were.
        setText(text);
    }

    public void setProgressText(String text, float percent) {
        // Clamps before use: 104.7 becomes 100, and -3 becomes 0.
        progress = Math.max(0f, Math.min(100f, percent));
        // The int cast truncates, so text "下载中" with 42.9 shows 下载中42%.
        setText(text + (int) progress + "%");
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 先画进度，再画文字
        if (state == STATE_DOWNLOADING && progress > 0) {
            // The width scales with progress: on a 300 px wide view at progress 40, the fill spans
            // 0..120 px.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
