/*
 * Robolectric tests, run through TestApp, of earning points by watching ads, of the Mine tab's
 * labels, and of ScoreManager's random amounts, negative balances and daily view counts. The state
 * lives in SharedPreferences through SPUtils, under the keys "times" plus today's date, "rate",
 * "score", "uid" and "avatar". Each test seeds those keys before clicking, so dialog texts and
 * score ranges can be predicted. Dialogs are found with TestApp.dialog and pressed with
 * clickDialog, which idles the main looper after each click.
 */
package com.pritania;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pritania.activity.FileActivity;
import com.pritania.activity.LuckActivity;
import com.pritania.activity.MainActivity;
import com.pritania.common.ScoreManager;
import com.pritania.fragment.TipDialog;
import com.pritania.util.DateUtil;
import com.pritania.util.SPUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 (points by ads) and 13 (Mine tab), and the ScoreManager rules they rest on. */
public class PointsTest extends TestApp {
    /**
     * The singleton is shared by every test, but each call takes a context and the test reads the
     * numbers back through that context's preferences.
     */
    private final ScoreManager manager = ScoreManager.getInstance();

    /**
     * Reads tv_message of the ScoreTipDialog added last; if no dialog is showing, dialog() gives
     * null and this throws a NullPointerException.
     */
    private String message(MainActivity main) {
        return ((TextView) dialog(main).getView().findViewById(R.id.tv_message)).getText().toString();
    }

    private void setTimes(Activity activity, long times) {
        // Uses the same dated key that getTimes reads, so a count stored under yesterday's key is
        // ignored, as the last test shows.
        SPUtils.put(activity, "times" + DateUtil.format("yyyyMMdd", new Date()), times);
    }

    @Test
    public void adFromIvAddEarnsPointsThenDoublesThem() {
        MainActivity main = main();
        // With 3 views already counted, the prompt asks for 10 - 3 = 7 more.
        setTimes(main, 3);
        click(main.findViewById(R.id.iv_add));
        assertTrue(message(main).contains("再观看7次"));
        clickDialog(main, R.id.btn_confirm);
        long score = manager.getScore(main);
        // Without a seeded rate, one view pays between 30 and 100; the view count goes from 3 to
        // 4.
        assertTrue(score >= 30 && score <= 100);
        assertEquals(4, manager.getTimes(main));
        assertTrue(manager.getRate(main) >= 3);
        assertTrue(message(main).contains(score + "积分"));

        // A second confirm on the follow-up dialog doubles the amount just earned, for example 57
        // becomes 114.
        clickDialog(main, R.id.btn_confirm);
        assertEquals(2 * score, (long) manager.getScore(main));
        assertTrue(message(main).contains(2 * score + "积分"));
    }

    @Test
    public void tenthViewOfTheDayPaysFiveTimesAndMineLabelsFollow() {
        MainActivity main = main();
        click(main.findViewById(R.id.btnMine));
        setTimes(main, 9);
        // A rate of 995 is seeded so that this tenth view brings it to 1000, which the label then
        // shows as 100.0%.
        SPUtils.put(main, "rate", 995L);
        click(main.findViewById(R.id.btn_getScore));
        // 10 - 9 leaves one view to go.
        assertTrue(message(main).contains("再观看1次"));
        clickDialog(main, R.id.btn_confirm);
        long score = manager.getScore(main);
        // 30..100 plus 995 / 5 = 199, five times over
        assertTrue(score % 5 == 0 && score >= 5 * 229 && score <= 5 * 299);
        // After the reward, the Mine tab's balance label already holds the new score.
        assertEquals("" + score, ((TextView) main.findViewById(R.id.tv_account)).getText().toString());
        assertEquals(1000, manager.getRate(main));
        assertEquals("100.0%", ((TextView) main.findViewById(R.id.tv_rate)).getText().toString());

        // Cancel closes the dialog and leaves the score as it was, with nothing doubled.
        clickDialog(main, R.id.btn_cancel);
        assertNull(dialog(main));
        assertEquals(score, (long) manager.getScore(main));
    }

    @Test
    public void mineTabKeepsItsUserAndOpensRateTipAndLuck() {
        MainActivity main = main();
        click(main.findViewById(R.id.btnMine));
        String uid = (String) SPUtils.get(main, "uid", "");
        // A first start creates an eight-character uid and one of four avatar names and keeps both
        // in preferences.
        assertEquals(8, uid.length());
        assertEquals("账号ID：" + uid, ((TextView) main.findViewById(R.id.tv_uid)).getText().toString());
        String avatar = (String) SPUtils.get(main, "avatar", "");
        assertTrue(avatar.matches("ic_user[1-4]"));
        // A fresh user starts with a balance of 0 and a rate of 0.0%.
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("0.0%", ((TextView) main.findViewById(R.id.tv_rate)).getText().toString());
        MarqueeView marquee = main.findViewById(R.id.marqueeView);
        assertEquals(2, marquee.getChildCount());
        assertTrue(((TextView) marquee.getChildAt(0)).getText().toString().contains("运气爆棚"));

        click(main.findViewById(R.id.ll_rate));
        assertTrue(dialog(main) instanceof TipDialog);
        clickDialog(main, R.id.btn_confirm);
        assertNull(dialog(main));

        click(main.findViewById(R.id.btn_luck));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LuckActivity.class.getName(), next.getComponent().getClassName());

        // A second MainActivity reads the stored uid and avatar back instead of making new ones.
        MainActivity again = main();
        click(again.findViewById(R.id.btnMine));
        TextView uidLabel = again.findViewById(R.id.tv_uid);
        assertEquals("账号ID：" + uid, uidLabel.getText().toString());
        assertEquals(avatar, SPUtils.get(again, "avatar", ""));
    }

    @Test
    public void randomScoreTiersAndRateBonus() {
        Activity activity = Robolectric.setupActivity(FileActivity.class);
        // {score, rate, lowest, highest}
        long[][] tiers = {
                {0, 100, 50, 120}, {999, 0, 30, 100}, {1000, 100, 50, 100}, {2500, 130, 50, 80},
                {3500, 130, 40, 70}, {5999, 150, 40, 90}, {6000, 1000, 20, 70}, {8000, 1000, 10, 49},
                {8999, 1000, 10, 39}, {9000, 1000, 1, 1}, {50000, 0, 1, 1}};
        // Each tier sets its rate once, then draws 200 times, putting the score back before every
        // draw so that each draw starts from the tier's score. For example, a score of 9000 or
        // more adds exactly 1.
        for (long[] tier : tiers) {
            SPUtils.put(activity, "rate", tier[1]);
            for (int i = 0; i < 200; i++) {
                SPUtils.put(activity, "score", tier[0]);
                int added = manager.addRandomScore(activity);
                assertTrue(tier[0] + ": " + added, added >= tier[2] && added <= tier[3]);
                // The amount returned is the amount stored: score plus added.
                assertEquals(tier[0] + added, (long) manager.getScore(activity));
            }
        }
    }

    @Test
    public void subScoreMayGoBelowZeroAndViewsCountPerDay() {
        Activity activity = Robolectric.setupActivity(FileActivity.class);
        manager.addScore(activity, 10);
        // Starting from 10 and taking away 30 gives -20; nothing stops the balance at zero.
        assertEquals(-20, manager.subScore(activity, 30));
        assertEquals(-20, (long) manager.getScore(activity));

        // Seven views stored under yesterday's key do not count for today, so the count starts at
        // 0 and two addTimes calls give 2.
        SPUtils.put(activity, "times" + DateUtil.before("yyyyMMdd", new Date(), 1), 7L);
        assertEquals(0, manager.getTimes(activity));
        manager.addTimes(activity);
        manager.addTimes(activity);
        assertEquals(2, manager.getTimes(activity));
    }
}
