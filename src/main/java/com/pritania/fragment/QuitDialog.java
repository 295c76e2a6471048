/*
 * Exit prompt that offers an ad for points, with the text set through ScoreTipDialog arguments.
 */
package com.pritania.fragment;

/**
 * 退出提示：看广告领积分再走
 */
public class QuitDialog extends ScoreTipDialog {

    public QuitDialog() {
        // The arguments are set in the constructor, so the system restores them if it recreates
        // the dialog.
        setArguments(args("确定要离开吗？\n\n看一次广告可领取积分再走", "看广告领积分", "残忍离开"));
    }
}
