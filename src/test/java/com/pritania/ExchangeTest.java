/*
 * Robolectric tests for the exchange flow reached from the Mine tab. They cover the goods list per
 * category, point-checked exchange that debits the score and opens the detail screen, and takeaway
 * goods that open a web page without charging. They also check the detail screen's banner,
 * auto-scrolling list and timer shutdown, the web page settings, and the tutorial's back button.
 * The tests rely on TestApp helpers such as main, click and idle, and seed the score under the
 * preference key score.
 */
package com.pritania;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pritania.activity.EleActivity;
import com.pritania.activity.FileActivity;
import com.pritania.activity.LuckActivity;
import com.pritania.activity.MainActivity;
import com.pritania.common.ScoreManager;
import com.pritania.fragment.MineFragment;
import com.pritania.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 (exchange pages), 15 (exchange details), 16 (web page) and 17 (tutorial). */
public class ExchangeTest extends TestApp {

    /**
     * Switches the Mine fragment's inner ViewPager to the category index, then returns the goods
     * container of the child page whose typeId argument matches that index, or null if none
     * matches.
     */
    private ViewGroup goods(MainActivity main, int typeId) {
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        ((ViewPager) mine.getView().findViewById(R.id.vpPic)).setCurrentItem(typeId);
        // Runs pending main-looper work so the selected page's fragment is created and attached
        // before the child fragments are scanned.
        idle();
        for (Fragment page : mine.getChildFragmentManager().getFragments()) {
            // Reads each child's arguments, so every child fragment must carry an arguments bundle
            // or this throws a NullPointerException.
            if (page.getArguments().getInt("typeId") == typeId) return page.getView().findViewById(R.id.ll_goods);
        }
        return null;
    }

    private String started(MainActivity main) {
        // Pops the next started-activity intent and returns its class name. Each call consumes one
        // entry, so the checks must follow the clicks in order.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void goodsAreExchangedWhenThePointsSufficeAndOpenTheirPages() {
        MainActivity main = main();
        click(main.findViewById(R.id.btnMine));
        ViewGroup skins = goods(main, 0);
        assertEquals(4, skins.getChildCount());
        assertEquals("600积分", ((TextView) skins.getChildAt(0).findViewById(R.id.tv_goods_price)).getText().toString());

        click(skins.getChildAt(0));
        // With the score at zero, the exchange is refused with the 积分不足 toast and the score stays
        // 0.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, (long) ScoreManager.getInstance().getScore(main));

        // The seed is a Long to match how the score is read back. Then 1000 − 600 leaves 400,
        // which is checked on both the manager and the account label.
        SPUtils.put(main, "score", 1000L);
        click(skins.getChildAt(0));
        assertEquals(400, (long) ScoreManager.getInstance().getScore(main));
        assertEquals("400", ((TextView) main.findViewById(R.id.tv_account)).getText().toString());
        // A successful exchange opens LuckActivity.
        assertEquals(LuckActivity.class.getName(), started(main));

        click(main.findViewById(R.id.tv_tutorial));
        // The tutorial link on the same Mine page opens FileActivity.
        assertEquals(FileActivity.class.getName(), started(main));

        // Goods in category 5 open a web page instead of exchanging. The intent carries the goods
        // name as title and an https URL, and the score stays at 400.
        ViewGroup takeaway = goods(main, 5);
        click(takeaway.getChildAt(0));
        Intent ele = shadowOf(main).getNextStartedActivity();
        assertEquals(EleActivity.class.getName(), ele.getComponent().getClassName());
        assertEquals(((TextView) takeaway.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString(), ele.getStringExtra("title"));
        assertTrue(ele.getStringExtra("url").startsWith("https://"));
        assertEquals(400, (long) ScoreManager.getInstance().getScore(main));
    }

    @Test
    public void detailsCycleTheBannerScrollTheListAndStopWhenLeft() throws Exception {
        // Snapshot of the threads alive before the activity starts, so that only Timer threads
        // created during this test are checked at the end.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<LuckActivity> controller = Robolectric.buildActivity(LuckActivity.class).setup();
        LuckActivity luck = controller.get();
        assertTrue(((TextView) luck.findViewById(R.id.hit_user_tv)).getText().toString()
                .matches("(恭喜用户\\d{8} 刚刚兑换了\"[^\"]+\" *){3}"));
        idle();
        // After idling, exactly one ad view sits in the express container.
        assertEquals(1, ((ViewGroup) luck.findViewById(R.id.express_container)).getChildCount());

        ViewPager banner = luck.findViewById(R.id.viewPager);
        // Advancing the looper by six steps of 1500 ms must carry the banner at least to page 5.
        shadowOf(Looper.getMainLooper()).idleFor(1500 * 6, TimeUnit.MILLISECONDS);
        int shown = banner.getCurrentItem();
        assertTrue(shown >= 5);
        // The pager keeps only three child views attached: the current page and one neighbour on
        // each side, at its default offscreen limit of 1.
        assertEquals(3, banner.getChildCount());

        ListView list = luck.findViewById(R.id.list_item);
        // A real sleep lets the Timer thread, which runs outside the paused looper, post its
        // scroll runnables. Idling the looper then runs them.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The list counts as scrolled if the first visible row advanced or the top row moved above
        // the list's upper edge.
        assertTrue(list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0);

        shown = banner.getCurrentItem();
        // Driving the activity to destroy must stop the banner, so three more seconds of looper
        // time leave the page unchanged.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(shown, banner.getCurrentItem());
        // Java Timer threads are named Timer-N. Each one started during the test must end within a
        // second, which shows the activity cancelled its Timer.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (before.contains(t) || !t.getName().startsWith("Timer-")) continue;
            t.join(1000);
            assertFalse(t.isAlive());
        }
    }

    @Test
    public void webPageLoadsTheUrlGivenAndKeepsLinksInside() {
        // The title and url extras are the same keys the exchange click put into the ele intent in
        // the first test.
        Intent intent = new Intent().putExtra("title", "外卖红包").putExtra("url", "https://h5.ele.me/");
        EleActivity ele = Robolectric.buildActivity(EleActivity.class, intent).setup().get();
        assertEquals("外卖红包", ((Toolbar) ele.findViewById(R.id.toolbar)).getTitle().toString());
        WebView web = ele.findViewById(R.id.webviewEle);
        assertEquals("https://h5.ele.me/", shadowOf(web).getLastLoadedUrl());
        // JavaScript and DOM storage must both be on for the page to run.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        // true means the client handled the link itself. The last loaded URL then shows the link
        // opened inside this WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.ele.me/next"));
        assertEquals("https://h5.ele.me/next", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void tutorialHasItsTitleAndBackCloses() {
        FileActivity file = Robolectric.setupActivity(FileActivity.class);
        Toolbar toolbar = file.findViewById(R.id.toolbar);
        assertEquals("王者荣耀金/银牌特权教程", toolbar.getTitle().toString());
        // The toolbar's navigation icon is an ImageButton child, so clicking every ImageButton
        // presses the back arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) click(toolbar.getChildAt(i));
        }
        assertTrue(file.isFinishing());
    }
}
