/*
 * Robolectric tests for the daily sign-in on the Mine tab, the picture category tabs and lists,
 * the picture detail screen, and SignInManager's streak counting. Sign-in history lives in boolean
 * preference keys made of signIn plus a yyyyMMdd date. The signed helper writes these for past
 * days to build a streak before the code under test runs.
 */
package com.pritania;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.pritania.activity.FileActivity;
import com.pritania.activity.MainActivity;
import com.pritania.activity.PictureDetailActivity;
import com.pritania.common.Res;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.fragment.PicFragment;
import com.pritania.model.Picture;
import com.pritania.util.DateUtil;
import com.pritania.util.JsonUtil;
import com.pritania.util.SPUtils;
import com.pritania.util.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.util.Date;
import java.util.Set;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 (daily sign-in), 8 (picture categories) and 9 (picture detail), and SignInManager's streak. */
public class PicTest extends TestApp {
    private final SignInManager signIn = SignInManager.getInstance();

    private void signed(Activity activity, int daysAgo) {
        // Marks a past day as signed. For example, daysAgo 2 writes true under signIn followed by
        // the date of the day before yesterday.
        SPUtils.put(activity, "signIn" + DateUtil.before("yyyyMMdd", new Date(), daysAgo), true);
    }

    @Test
    public void signInOnceADayAddsThatDaysCoins() {
        MainActivity main = main();
        click(main.findViewById(R.id.btnMine));
        // Yesterday and the day before are signed, so today's click is day 3 of the streak.
        signed(main, 1);
        signed(main, 2);
        Button button = main.findViewById(R.id.btn_signIn);
        click(button);
        // Day 3 pays 88 points from a zero score, and the account label shows the same value.
        assertEquals(88, (long) ScoreManager.getInstance().getScore(main));
        assertEquals("88", ((TextView) main.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("明日再来", button.getText().toString());
        // The tip counts three days toward the seven-day reward.
        assertEquals("已签到3天，连续签到7天领取大奖", ((TextView) main.findViewById(R.id.tv_tipSign)).getText().toString());
        // Day 3's cell shows empty text once claimed, while day 4 still shows its 118 reward.
        assertEquals("", ((TextView) main.findViewById(R.id.layout_day3).findViewById(R.id.btn_sign_in_status)).getText().toString());
        assertEquals("118", ((TextView) main.findViewById(R.id.layout_day4).findViewById(R.id.btn_sign_in_status)).getText().toString());
        // The reward dialog's message names the 88 points.
        assertTrue(((TextView) dialog(main).getView().findViewById(R.id.tv_message)).getText().toString().contains("88积分"));

        clickDialog(main, R.id.btn_confirm);
        // A second click on the same day adds nothing and opens no dialog.
        click(button);
        assertEquals(88, (long) ScoreManager.getInstance().getScore(main));
        assertNull(dialog(main));
    }

    @Test
    public void categoriesAsTabsPicturesMixedWithAdsRefreshAndOpen() throws Exception {
        MainActivity main = main();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabPic)).getChildAt(0);
        // Categories load asynchronously. The tab strip's first child holds the tab views, and the
        // test waits until there are three.
        waitFor(() -> tabs.getChildCount() == 3);
        assertEquals("英雄攻略", ((TextView) tabs.getChildAt(1)).getText().toString());

        Fragment page = null;
        Fragment pic = main.getSupportFragmentManager().findFragmentByTag(PicFragment.class.getName());
        // The first category page is found among PicFragment's child fragments by its position
        // argument.
        for (Fragment f : pic.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == 0) page = f;
        }
        RecyclerView list = page.getView().findViewById(R.id.rvPicVP);
        // Eight rows load, mixing pictures with ad entries such as 推广5, and every title is
        // distinct.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        Set<String> titles = rowTitles(list, R.id.tv_title);
        assertEquals(8, titles.size());
        assertTrue(titles.contains("铭文与装备怎么搭配"));
        assertTrue(titles.contains("推广5"));

        // With the server's page 1 swapped for one item, a refresh must replace the list, giving
        // six rows. The original content is restored afterwards.
        String old = put("imageText/findflnews/1.json", "[{\"id\":101,\"title\":\"新\",\"imgurl\":\"\",\"text\":\"\"}]");
        try {
            ((SmartRefreshLayout) page.getView().findViewById(R.id.srlPicVP)).autoRefresh();
            waitFor(() -> list.getAdapter().getItemCount() == 6);
        } finally {
            put("imageText/findflnews/1.json", old);
        }

        // Clicking the new row opens PictureDetailActivity with the Picture passed as a
        // serializable extra.
        clickRow(list, R.id.tv_title, "新");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("新", ((Picture) detail.getSerializableExtra("picture")).getTitle());
    }

    private int count(int id) throws Exception {
        // Fetches the server's view count for a picture id by appending the id to the count URL.
        String json = StringUtil.is2Str(new URL(Res.http.countImageText + id).openStream());
        // Gson maps a JSON number inside a Map to Double, hence the Number cast before intValue.
        return ((Number) JsonUtil.toBean(json, java.util.Map.class).get("data")).intValue();
    }

    @Test
    public void detailShowsThePictureAndAdsAndCountsOneView() throws Exception {
        String json = "{\"id\":102,\"title\":\"铭文与装备怎么搭配\",\"imgurl\":\"\",\"text\":\"<p>出装顺序</p>\"}";
        // The count is read before the screen opens so the later check is relative to it.
        int before = count(102);
        Intent intent = new Intent().putExtra("picture", JsonUtil.toBean(json, Picture.class));
        PictureDetailActivity detail = Robolectric.buildActivity(PictureDetailActivity.class, intent).setup().get();
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Waiting until the OkHttp dispatcher has no running calls ensures the requests started by
        // the screen have completed.
        waitFor(() -> dispatcher.runningCallsCount() == 0);
        // Opening the screen must raise the server count by exactly 2 from the earlier value.
        assertEquals(before + 2, count(102));
        assertEquals("铭文与装备怎么搭配", ((TextView) detail.findViewById(R.id.tvPicDetailSubject)).getText().toString());
        WebView body = detail.findViewById(R.id.webviewPic);
        // The fragment must appear within the data passed to loadDataWithBaseURL; only containment
        // is checked because further markup surrounds it.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>出装顺序</p>"));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.express_container)).getChildCount());
    }

    @Test
    public void streakCountsUnbrokenDaysAndSevenAreCleared() {
        Activity activity = Robolectric.setupActivity(FileActivity.class);
        signed(activity, 1);
        signed(activity, 2);
        // Days 1 and 2 are signed but day 3 is not, so the streak stops at 2 and day 4 is not
        // counted.
        signed(activity, 4);
        assertEquals(2, signIn.getHistoryDate(activity));
        // The first sign-in today succeeds and a repeat returns false; the streak rises to 3.
        assertTrue(signIn.signIn(activity));
        assertFalse(signIn.signIn(activity));
        assertEquals(3, signIn.getHistoryDate(activity));

        // Filling days 3, 5 and 6 gives an unbroken run of today plus days 1 to 6, seven days,
        // which initHistoryDate keeps at 7.
        signed(activity, 3);
        signed(activity, 5);
        signed(activity, 6);
        signIn.initHistoryDate(activity);
        assertEquals(7, signIn.getHistoryDate(activity));
        // Once day 7 is also signed, initHistoryDate must bring the count back to 1.
        signed(activity, 7);
        signIn.initHistoryDate(activity);
        assertEquals(1, signIn.getHistoryDate(activity));
    }
}
