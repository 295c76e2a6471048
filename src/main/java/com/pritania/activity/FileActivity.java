/*
 * Screen that shows the activity_file layout under a fixed toolbar title, with no other setup.
 */
package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;

public class FileActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        initToolBar("王者荣耀金/银牌特权教程");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_file;
    }
}
