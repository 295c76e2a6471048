/*
 * Robolectric tests for the launcher, tab switching, the remote shutdown switch, the upgrade
 * download, the back-press dialog and push client id delivery. Several tests depend on server
 * responses that TestApp's put can swap, and each swap is restored in a finally block so later
 * tests see the original content. Background network work is awaited with waitFor before
 * asserting.
 */
package com.pritania;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pritania.activity.LauncherActivity;
import com.pritania.activity.MainActivity;
import com.pritania.common.ScoreManager;
import com.pritania.fragment.DownloadFragment;
import com.pritania.fragment.MineFragment;
import com.pritania.fragment.PicFragment;
import com.pritania.fragment.QuitDialog;
import com.pritania.fragment.VideoFragment;
import com.pritania.service.IntentService;
import com.pritania.view.MainButton;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 (start), 2 (tabs), 3 (remote stop), 4 (upgrade), 5 (back) and 18 (push). */
public class MainActivityTest extends TestApp {

    @Test
    public void splashAdEndsInMainActivityOnThePicTab() {
        // The OkHttp client shared through OkHttpUtils must already have a 10-second read timeout
        // when the first screen is built.
        assertEquals(10000, OkHttpUtils.getInstance().getOkHttpClient().readTimeoutMillis());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Four seconds of looper time must cover the splash, after which the launcher finishes and
        // starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the launcher's own intent so any extras carry over. The Pic
        // tab must be visible and its button checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment pic = main.getSupportFragmentManager().findFragmentByTag(PicFragment.class.getName());
        assertTrue(pic.isVisible());
        assertTrue(((MainButton) main.findViewById(R.id.btnPic)).isChecked());
    }

    @Test
    public void eachButtonShowsItsFragmentOnceAndIsTheOnlyOneChecked() {
        MainActivity main = main();
        // Video appears first and last, so the final step checks that returning to a tab reuses
        // its fragment rather than adding a new one.
        int[] buttons = {R.id.btnVideo, R.id.btnDownload, R.id.btnMine, R.id.btnPic, R.id.btnVideo};
        Class<?>[] fragments = {VideoFragment.class, DownloadFragment.class, MineFragment.class, PicFragment.class, VideoFragment.class};
        Fragment firstVideo = null;
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(fragments[i].getName());
            assertTrue(shown.isVisible());
            // Set on the first iteration, which is the Video click.
            if (firstVideo == null) firstVideo = shown;
            int checked = 0;
            // Exactly one of the four tab buttons may be checked, and it must be the one just
            // clicked.
            for (int id : new int[]{R.id.btnPic, R.id.btnVideo, R.id.btnDownload, R.id.btnMine}) {
                MainButton button = main.findViewById(id);
                if (button.isChecked()) {
                    checked++;
                    assertEquals(buttons[i], id);
                }
            }
            assertEquals(1, checked);
        }
        // The same Video instance from the first click is still the one found by tag.
        assertSame(firstVideo, main.getSupportFragmentManager().findFragmentByTag(VideoFragment.class.getName()));
        // After ending on Video, the other three tabs must still exist by tag but be hidden.
        for (Class<?> type : new Class<?>[]{PicFragment.class, DownloadFragment.class, MineFragment.class}) {
            assertFalse(main.getSupportFragmentManager().findFragmentByTag(type.getName()).isVisible());
        }
    }

    @Test
    public void recreatedScreenKeepsOneOfEachTabAndShowsOnlyPic() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.btnVideo));
        // recreate destroys and rebuilds the activity, and the fragment manager restores fragments
        // from saved state.
        controller.recreate();
        idle();
        int tabs = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PicFragment || f instanceof VideoFragment || f instanceof DownloadFragment || f instanceof MineFragment) {
                tabs++;
                // Only PicFragment may be visible after recreation, even though Video was selected
                // before.
                assertEquals(f instanceof PicFragment, f.isVisible());
            }
        }
        // Pic and Video were the only tabs created, so a count of 2 means onCreate added no
        // duplicate tab on top of the restored ones.
        assertEquals(2, tabs);
    }

    @Test
    public void destroyOneClosesTheScreenAndZeroKeepsItOpen() throws Exception {
        // put returns the previous content. A config with destroy set to 1 must make MainActivity
        // finish itself, and the finally block restores the original.
        String old = put("config/battery.json", "{\"destroy\":1}");
        try {
            MainActivity main = main();
            waitFor(main::isFinishing);
        } finally {
            put("config/battery.json", old);
        }
        MainActivity main = main();
        // With the original config, a real second plus idling gives the background request time to
        // return, and the screen must stay open.
        Thread.sleep(1000);
        idle();
        assertFalse(main.isFinishing());
    }

    @Test
    public void anotherServerVersionOffersTheUpgradeAndAnUnsignedArchiveIsDeleted() {
        MainActivity main = main();
        // The server reports a different version, so MainActivity shows the MaterialDialog titled
        // 检测版本 once the check returns.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog upgrade = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测版本", upgrade.getTitleView().getText().toString());

        // Confirming starts the download behind a ProgressDialog.
        upgrade.getActionButton(DialogAction.POSITIVE).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // The archive downloads fully (progress 100) but fails verification. The 下载失败 toast
        // appears, the dialog closes, and new.apk is gone from the Download folder.
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, ((ProgressDialog) progress).getProgress());
        assertFalse(progress.isShowing());
        assertFalse(new File(Environment.getExternalStorageDirectory() + "/Download/", "new.apk").exists());
    }

    @Test
    public void backAsksFirstThenCancelClosesAndConfirmEarnsPoints() {
        MainActivity main = main();
        // The first back press only shows QuitDialog and does not finish the activity.
        main.onBackPressed();
        idle();
        assertTrue(dialog(main) instanceof QuitDialog);
        // Cancel on QuitDialog finishes the activity.
        clickDialog(main, R.id.btn_cancel);
        assertTrue(main.isFinishing());

        main = main();
        main.onBackPressed();
        idle();
        // On a fresh screen, confirm awards points instead. The follow-up dialog's message must
        // contain the new score followed by 积分.
        clickDialog(main, R.id.btn_confirm);
        long score = ScoreManager.getInstance().getScore(main);
        assertTrue(score > 0);
        String offer = ((TextView) dialog(main).getView().findViewById(R.id.tv_message)).getText().toString();
        assertTrue(offer, offer.contains(score + "积分"));
    }

    @Test
    public void pushHandsTheClientIdToIntentService() {
        Intent intent;
        // Started services are scanned in order until the IntentService one is found. Running out
        // of services fails on null.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(intent);
        } while (!IntentService.class.getName().equals(intent.getComponent().getClassName()));
        String clientId = intent.getStringExtra("clientid");
        // The started intent must carry a clientid extra.
        assertNotNull(clientId);

        // Starting the service with that intent must yield an IntentService log line containing
        // the id, the line written by onReceiveClientId.
        Robolectric.buildService(IntentService.class, intent).create().startCommand(0, 1);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IntentService")) {
            logged |= item.msg.contains(clientId);
        }
        assertTrue(logged);
    }
}
