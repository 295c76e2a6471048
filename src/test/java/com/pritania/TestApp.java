package com.pritania;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritania.activity.MainActivity;
import com.pritania.fragment.ScoreTipDialog;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import newsapp.NewsServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the stand-in server, started once per JVM on a copy of stubs/newsapp/data with
 * news.host pointed at it before Res is first read (put() serves other data), and small UI helpers.
 * Robolectric makes a new BaseApplication for each test, while LeakCanary installs once per
 * process, so its flag is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestApp {

    @Before
    public void startServer() {
        start();
    }

    @After
    public void clearLeakCanary() throws Exception {
        Field installed = LeakCanaryInternals.class.getDeclaredField("installedRefWatcher");
        installed.setAccessible(true);
        installed.set(null, null);
    }

    public static void start() {
        if (System.getProperty("news.host") != null) return;
        try {
            Path dir = Files.createTempDirectory("news-data");
            Path src = Paths.get("stubs/newsapp/data");
            try (Stream<Path> files = Files.walk(src)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Path to = dir.resolve(src.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(to);
                    else Files.copy(p, to);
                }
            }
            NewsServer server = new NewsServer(dir.toFile(), 0);
            server.start();
            System.setProperty("news.data", dir.toString());
            System.setProperty("news.host", "127.0.0.1:" + server.getPort());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Replaces a data file; returns its old text. */
    public static String put(String path, String text) throws IOException {
        File f = new File(System.getProperty("news.data"), path);
        String old = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return old;
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** MainActivity started with the stand-in server behind it. */
    public static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The dialog shown last, or null. */
    public static ScoreTipDialog dialog(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ScoreTipDialog) return (ScoreTipDialog) fragments.get(i);
        }
        return null;
    }

    /** Each row's title (itemTitleId, or an ad's tv_ad_title), binding every position of the list. */
    public static Set<String> rowTitles(RecyclerView list, int itemTitleId) {
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(itemTitleId);
            titles.add((title != null ? title : (TextView) holder.itemView.findViewById(R.id.tv_ad_title)).getText().toString());
        }
        return titles;
    }

    /** Clicks the first laid-out row whose itemTitleId reads title. */
    public static void clickRow(RecyclerView list, int itemTitleId, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(itemTitleId);
            if (text != null && title.contentEquals(text.getText())) {
                click(list.getChildAt(i));
                return;
            }
        }
    }

    public static void clickDialog(FragmentActivity activity, int buttonId) {
        click(dialog(activity).getView().findViewById(buttonId));
    }
}
