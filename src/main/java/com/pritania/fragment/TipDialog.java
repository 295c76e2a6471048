/*
 * Explains the crit rate with only a confirm button.
 */
package com.pritania.fragment;

/**
 * 暴击率说明
 */
public class TipDialog extends ScoreTipDialog {

    public TipDialog() {
        // The null cancel text makes ScoreTipDialog hide the cancel button.
        setArguments(args("暴击率越高，每次看广告获得的积分越多。\n\n每看一次广告暴击率都会提升，最高100%。", "知道了", null));
    }
}
