package com.pritania;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.activity.DownloadActivity;
import com.pritania.activity.MainActivity;
import com.pritania.common.Res;
import com.pritania.fragment.VideoFragment;
import com.pritania.view.AnimDownloadProgressButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Set;

import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 (video tab), 11 (download tab) and 12 (app download detail). */
public class TabsTest extends TestApp {

    @Test
    public void videoTabListsEachCategorysVideosInPlayers() {
        MainActivity main = main();
        click(main.findViewById(R.id.btnVideo));
        // The tab strip is the first child of tabVideo; two tabs mean the categories came back
        // from the server.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabVideo)).getChildAt(0);
        waitFor(() -> tabs.getChildCount() == 2);
        assertEquals("精彩集锦", ((TextView) tabs.getChildAt(1)).getText().toString());

        // VideoFragment is found by its class name, which is the tag it is added under.
        Fragment video = main.getSupportFragmentManager().findFragmentByTag(VideoFragment.class.getName());
        // The first child fragment is the first category's page, whose llVideo holds one player
        // per video.
        LinearLayout page = video.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.llVideo);
        waitFor(() -> page.getChildCount() == 2);
        JzvdStd player = (JzvdStd) page.getChildAt(0);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith(".mp4"));
        // Each player's title label shows the title set in its data source.
        assertEquals(player.jzDataSource.title, player.titleTextView.getText().toString());
    }

    @Test
    public void downloadTabMixesAppsWithAdsKeepsThemOnErrorAndOpensOne() throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.btnDownload));
        RecyclerView list = main.findViewById(R.id.rvDownload);
        // Six items mix apps from the server with feed ads from the stub, whose titles read 推广
        // plus a number.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        Set<String> names = rowTitles(list, R.id.tv_name);
        // A set size of 6 means all six titles differ, so no row was bound twice.
        assertEquals(6, names.size());
        assertTrue(names.contains("语音开黑"));

        SmartRefreshLayout refresh = main.findViewById(R.id.srlDownload);
        // "{" is not valid JSON, so this refresh fails to parse; the old text is put back whatever
        // happens.
        String old = put("appDwonload/findApp.json", "{");
        try {
            refresh.autoRefresh();
            waitFor(() -> !refresh.isRefreshing());
        } finally {
            put("appDwonload/findApp.json", old);
        }
        // The failed refresh leaves the six items already shown.
        assertEquals(6, list.getAdapter().getItemCount());

        // clickRow lays the list out 6000 px tall so the wanted row exists as a child before it is
        // clicked.
        clickRow(list, R.id.tv_name, "录屏大师");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), detail.getComponent().getClassName());
        // The row's download URL and its HTML description are passed as extras to the detail
        // screen.
        assertTrue(detail.getStringExtra("downloadUrl").endsWith("/files/app.apk"));
        assertEquals("<p>高清录制精彩操作，一键剪辑分享。</p>", detail.getStringExtra("text"));
    }

    @Test
    public void detailDownloadsAfterAnAdThenInstallsAfterAnother() {
        Intent intent = new Intent()
                .putExtra("downloadUrl", Res.http.root + "files/app.apk")
                .putExtra("text", "<p>一键查看战绩</p>");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        WebView description = activity.findViewById(R.id.webviewDownLoad);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("<p>一键查看战绩</p>"));
        // The banner container holds one view, the stub's blank banner.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.bannerContainerDownload)).getChildCount());

        AnimDownloadProgressButton button = activity.findViewById(R.id.progressButton);
        click(button);
        // The first click shows a toast and then downloads; the label changes once the download
        // reaches 100.
        assertEquals("播放广告以获得免费下载应用权限", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "看广告免费安装".contentEquals(button.getText()));
        assertEquals(100, (int) button.getProgress());
        // The file is saved as Download/new.apk whatever the URL's file name is.
        File apk = new File(Environment.getExternalStorageDirectory() + "/Download/", "new.apk");
        assertTrue(apk.exists());

        click(button);
        // The second click starts an ACTION_VIEW Intent for the APK, with a content URI from the
        // app's FileProvider.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.pritania.TTFileProvider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedDownloadCanBeTriedAgain() {
        // files/none.apk is not on the server, so the download fails.
        Intent intent = new Intent().putExtra("downloadUrl", Res.http.root + "files/none.apk").putExtra("text", "");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        AnimDownloadProgressButton button = activity.findViewById(R.id.progressButton);
        click(button);
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the button goes back to state 0 and its first label, so it can be
        // pressed again.
        assertEquals(0, button.getState());
        assertEquals("看广告免费下载", button.getText().toString());
    }
}
