/*
 * Bottom-tab button whose label is chosen from the MainActivity fragment constants, and whose text
 * and background colours follow a checked flag. MainActivityTest reads isChecked and expects
 * exactly one tab button to be checked after each tab click.
 */
package com.pritania.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.pritania.R;
import com.pritania.activity.MainActivity;

/**
 * 底部导航按钮：按类型显示文字，选中与未选中颜色不同
 */
public class MainButton extends AppCompatTextView {

    private boolean checked;

    public MainButton(Context context) {
        this(context, null);
    }

    public MainButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Applying the unchecked colours here means a new button starts in the normal tab style
        // rather than the plain text view defaults.
        setChecked(false);
    }

    public void setType(int type) {
        // There is no default branch, so an unknown type leaves the current text unchanged.
        switch (type) {
            // Case labels must be compile-time int constants, so these MainActivity fields have to
            // stay static final.
            case MainActivity.FRAGMENT_PIC:
                setText("攻略");
                break;
            case MainActivity.FRAGMENT_VIDEO:
                setText("视频");
                break;
            case MainActivity.FRAGMENT_DOWNLOAD:
                setText("下载");
                break;
            case MainActivity.FRAGMENT_MINE:
                setText("我的");
                break;
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        Context c = getContext();
        // Both colours are looked up again from resources on every call to match the flag just
        // stored.
        setTextColor(ContextCompat.getColor(c, checked ? R.color.tab_text_checked : R.color.tab_text_normal));
        setBackgroundColor(ContextCompat.getColor(c, checked ? R.color.tab_bg_checked : R.color.tab_bg_normal));
    }

    public boolean isChecked() {
        return checked;
    }
}
