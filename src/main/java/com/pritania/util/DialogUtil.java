/*
 * Builds ScoreTipDialog instances for the points flow: an ad prompt, a double-points offer and a
 * plain reward notice. Each one goes through the private show path, which makes it non-cancelable
 * and adds it by a fragment transaction that may commit after state is saved.
 */
package com.pritania.util;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.pritania.fragment.ScoreTipDialog;

/**
 * 积分相关的对话框
 */
public class DialogUtil {

    /**
     * 看广告确认框
     */
    public static void showVideoDialog(Context context, FragmentManager fm, String message, Runnable onConfirm) {
        ScoreTipDialog dialog = ScoreTipDialog.newInstance(message, "看广告", "取消");
        dialog.setListener(new ScoreTipDialog.Listener() {
            @Override
            public void onConfirm() {
                // Only the confirm button runs the caller's action. The cancel callback below does
                // nothing here.
                onConfirm.run();
            }

            @Override
            public void onCancel() {
            }
        });
        show(fm, dialog);
    }

    /**
     * 积分翻倍提示：再看一次广告
     */
    public static void showDoubleKillDialog(FragmentManager fm, int score, ScoreTipDialog.Listener listener) {
        // The score is embedded in the message. For example, 88 gives text containing 88积分, which
        // PicTest looks for after a sign-in.
        ScoreTipDialog dialog = ScoreTipDialog.newInstance(String.format("恭喜获得%d积分！\n\n再看一次广告积分翻倍", score), "翻倍领取", "不要了");
        dialog.setListener(listener);
        show(fm, dialog);
    }

    /**
     * 获得积分提示
     */
    public static void showContinueDialog(Context context, FragmentManager fm, int score) {
        // No listener is attached and null is passed as the second button label, so the caller
        // gets no callback from this dialog.
        show(fm, ScoreTipDialog.newInstance(String.format("恭喜获得%d积分！", score), "继续", null));
    }

    private static void show(FragmentManager fm, ScoreTipDialog dialog) {
        // Not cancelable, so back presses and outside touches do not dismiss it; one of its
        // buttons must be used.
        dialog.setCancelable(false);
        // The empty tag means these dialogs cannot be found by a distinct tag.
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // onSaveInstanceState.
        fm.beginTransaction().add(dialog, "").commitAllowingStateLoss();
    }
}
