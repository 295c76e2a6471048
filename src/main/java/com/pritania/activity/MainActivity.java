/*
 * Hosts four tab pages in one container and shows one at a time by hiding the current page and
 * then adding or showing the next one, while click handling keeps the MainButton checked states in
 * step. On start it requests runtime permissions, checks a remote version endpoint, starts crash
 * reporting and an ad SDK, and reads a remote config on a background thread that can close the
 * activity. The update flow downloads a new package and accepts it only if its package name and
 * signing set match the installed app. It then hands the package to the system installer and ends
 * the process. Reward-video ads are offered from an add button and from the quit dialog shown on
 * back.
 */
package com.pritania.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.ad.AdManage;
import com.pritania.ad.SigmobAd;
import com.pritania.bean.ConfigBean;
import com.pritania.bean.UpgradeBean;
import com.pritania.common.Res;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.fragment.DownloadFragment;
import com.pritania.fragment.MineFragment;
import com.pritania.fragment.PicFragment;
import com.pritania.fragment.QuitDialog;
import com.pritania.fragment.ScoreTipDialog;
import com.pritania.fragment.VideoFragment;
import com.pritania.model.Upgrade;
import com.pritania.util.DialogUtil;
import com.pritania.util.GenericsCallback;
import com.pritania.util.JsonGenericsSerializator;
import com.pritania.util.JsonUtil;
import com.pritania.util.StringUtil;
import com.pritania.view.MainButton;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.FileProvider;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

public class MainActivity extends BaseActivity {

    /**
     * Requested together in getLayout, and both the grant and denial callbacks are empty, so the
     * user's answer does not change what the activity does next.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.REQUEST_INSTALL_PACKAGES
    };

    /**
     * Tab codes passed to MainButton.setType; the shown code uses them only as identifiers and
     * relies on no ordering between them.
     */
    public static final int FRAGMENT_PIC = 1;
    public static final int FRAGMENT_VIDEO = 2;
    public static final int FRAGMENT_DOWNLOAD = 3;
    public static final int FRAGMENT_MINE = 4;

    @BindView(R.id.btnPic)
    MainButton btnPic;
    @BindView(R.id.btnVideo)
    MainButton btnVideo;
    @BindView(R.id.btnDownload)
    MainButton btnDownload;
    @BindView(R.id.btnMine)
    MainButton btnMine;


    /**
     * Each tab page is created with the activity, but restore() may swap in the instance the
     * fragment manager rebuilt after recreation, so later code must use these fields and never
     * fresh instances.
     */
    private Fragment fragmentPic = new PicFragment();
    private Fragment fragmentVideo = new VideoFragment();
    private Fragment fragmentDownload = new DownloadFragment();
    private Fragment fragmentMine = new MineFragment();
    /**
     * Starts as an empty placeholder that is never added, or as the restored page still showing, so
     * the first switchFragment call has a current fragment to hide.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * The permission request starts whenever the layout id is asked for, and its empty callbacks
     * mean inflation of activity_main goes ahead whatever the user answers.
     */
    @Override
    protected int getLayout() {

        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(permissions -> {
                })
                .onDenied(permissions -> {
                })
                .start();

        return R.layout.activity_main;
    }

    /**
     * detectVersion only sends a request whose response comes later, so init() binds the tabs
     * before any upgrade dialog can appear; btnMine is then forced visible whatever the layout
     * sets.
     */
    @Override
    protected void initLayout() {
        detectVersion();
        init();

        SigmobAd.getInstance().init(this);

        btnMine.setVisibility(View.VISIBLE);
    }

    /**
     * Crash reporting is initialised before the tab setup, so failures during that setup happen
     * after the reporter is running.
     */
    private void init() {
        //初始化bugly
        CrashReport.initCrashReport(getApplicationContext(), Constant.BUGLY, false);

        initButton();
        // 重建时沿用系统恢复的tab页，不再重复添加
        fragmentPic = restore(fragmentPic);
        fragmentVideo = restore(fragmentVideo);
        fragmentDownload = restore(fragmentDownload);
        fragmentMine = restore(fragmentMine);
        // Always opens on the picture tab, which matches initButton checking btnPic; the
        // transaction hides any restored visible page and adds or shows fragmentPic.
        switchFragment(fragmentPic).commit();

        //停用功能判断  destroy=1 停用，关闭页面
        new Thread(() -> {
            try {
                // Blocking network I/O runs on this worker thread; the 5-second connect and read
                // timeouts limit how long it can wait, and any exception, including a malformed
                // body, is caught, so the activity stays open.
                URL url = new URL(Res.http.battery);//取得资源对象
                HttpURLConnection uc = (HttpURLConnection) url.openConnection();
                uc.setConnectTimeout(5000);//设置超时间为5秒
                uc.setReadTimeout(5000);//设置超时间为5秒
                uc.setRequestMethod("GET");//设置请求方式
                ConfigBean config = JsonUtil.toBean(StringUtil.is2Str(uc.getInputStream()), ConfigBean.class);
                // Only a destroy value of exactly 1 closes the activity; any other value, or a
                // failure earlier in the try block, leaves it running.
                if (config.getDestroy() == 1) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * Sets each button's tab code and checks only the picture button, matching the page that init
     * shows first.
     */
    private void initButton() {
        btnPic.setType(FRAGMENT_PIC);
        btnPic.setChecked(true);
        btnVideo.setType(FRAGMENT_VIDEO);
        btnVideo.setChecked(false);
        btnDownload.setType(FRAGMENT_DOWNLOAD);
        btnDownload.setChecked(false);
        btnMine.setType(FRAGMENT_MINE);
        btnMine.setChecked(false);
    }


    /**
     * The fragment restored under the same tag, or the given one. A restored page still showing
     * becomes currentFragment, so the first switchFragment hides it.
     */
    private Fragment restore(Fragment fragment) {
        // The tag lookup uses the class name, which must stay the same tag that switchFragment
        // passes to add, or restored pages would not be found and would be added twice.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
        if (restored == null) return fragment;
        // A hidden restored page is still returned and kept in its field, but it is not made
        // current.
        if (!restored.isHidden()) currentFragment = restored;
        return restored;
    }

    /**
     * Builds the transaction without committing it, so the caller chooses commit or
     * commitAllowingStateLoss. Example: start on pic and tap video; video is not added yet, so pic
     * is hidden and video is added under its class-name tag. Tap pic next; pic is already added,
     * so video is hidden and pic is shown.
     */
    public FragmentTransaction switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) { // 先判断是否被add过
            if (currentFragment != null)
                transaction.hide(currentFragment); // 隐藏当前的fragment
            transaction.add(R.id.fragment, fragment, fragment.getClass().getName()); // 添加到Activity的界面
        } else {
            transaction.hide(currentFragment).show(fragment); // 隐藏当前的，显示下一个
        }
        // Recorded before the caller commits, so the next switch hides this page even if the
        // commit is still pending.
        currentFragment = fragment;
        return transaction;
    }

    /**
     * Each tab case checks the clicked button, unchecks the other three and switches pages;
     * commitAllowingStateLoss lets a click after state saving still switch, and that change may be
     * lost on restore.
     */
    @OnClick({R.id.btnPic, R.id.btnVideo, R.id.btnDownload, R.id.btnMine, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPic:
                btnPic.setChecked(true);
                btnVideo.setChecked(false);
                btnDownload.setChecked(false);
                btnMine.setChecked(false);
                switchFragment(fragmentPic).commitAllowingStateLoss();
                break;
            case R.id.btnVideo:
                btnVideo.setChecked(true);
                btnPic.setChecked(false);
                btnDownload.setChecked(false);
                btnMine.setChecked(false);
                switchFragment(fragmentVideo).commitAllowingStateLoss();
                break;
            case R.id.btnDownload:
                btnDownload.setChecked(true);
                btnVideo.setChecked(false);
                btnPic.setChecked(false);
                btnMine.setChecked(false);
                switchFragment(fragmentDownload).commitAllowingStateLoss();
                break;
            case R.id.btnMine:
                btnMine.setChecked(true);
                btnVideo.setChecked(false);
                btnPic.setChecked(false);
                btnDownload.setChecked(false);
                switchFragment(fragmentMine).commitAllowingStateLoss();
                break;
            case R.id.iv_add:
                // The view count modulo 10 gives progress toward the next bonus. Example: 23 views
                // gives 23 % 10 = 3, so the text says 10 − 3 = 7 more; at 30 views it says 10.
                String info = String.format(" 确定获取积分兑换福利？（看广告）\n\n 再观看%d次将获得 超暴击 积分", (10 - ScoreManager.getInstance().getTimes(this) % 10));
                // Confirming plays a score video with false. Its result obj must be an Integer or
                // the casts fail, and it is shown in the double-kill dialog. Confirming that
                // dialog plays a second video with the score and then offers to continue with
                // twice the score.
                DialogUtil.showVideoDialog(this, getSupportFragmentManager(), info, () -> {
                    AdManage.getInstance().showScoreVideo(this, false, obj -> {
                        DialogUtil.showDoubleKillDialog(getSupportFragmentManager(), (Integer) obj, new ScoreTipDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                AdManage.getInstance().showScoreVideo(MainActivity.this, (Integer) obj, result -> {
                                    DialogUtil.showContinueDialog(MainActivity.this, getSupportFragmentManager(), (Integer) obj * 2);
                                });
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    });
                });
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // A true result means the video player handled the back press, so no quit dialog is shown.
        if (Jzvd.backPress()) return;

        // The quit dialog cannot be cancelled. Its confirm runs the same reward-video chain as the
        // add button, and only its cancel finishes the activity.
        QuitDialog quitDialog = new QuitDialog();
        quitDialog.setCancelable(false);
        quitDialog.setListener(new QuitDialog.Listener() {
            @Override
            public void onConfirm() {
                AdManage.getInstance().showScoreVideo(MainActivity.this, false, obj -> {
                    DialogUtil.showDoubleKillDialog(getSupportFragmentManager(), (Integer) obj, new ScoreTipDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            AdManage.getInstance().showScoreVideo(MainActivity.this, (Integer) obj, result -> {
                                DialogUtil.showContinueDialog(MainActivity.this, getSupportFragmentManager(), (Integer) obj * 2);
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                });
            }


            @Override
            public void onCancel() {
                finish();
            }
        });
        // Added through a transaction with an empty tag and committed allowing state loss, so it
        // still shows after state saving; every back press not taken by the player adds another
        // instance.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(quitDialog, "");
        ft.commitAllowingStateLoss();
    }


    /**
     * 版本更新
     */
    private void detectVersion() {
        // Errors are ignored. Only code 1 with non-null data is used, and any difference in the
        // version string triggers the prompt, not only a newer one. Example: installed "1.2" and
        // server "1.1" still prompts, and so does a null server number.
        OkHttpUtils.get().url(Res.http.findbanbendesc)
                .build()
                .execute(new GenericsCallback<UpgradeBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(UpgradeBean response, int id) {
                        if (response.getCode() == 1) {
                            Upgrade upgrade = response.getData();
                            if (upgrade == null) {
                                return;
                            }
                            if (!getVerName().equals(upgrade.getNumber())) {
                                showUpgradeDialog(upgrade);
                            }
                        }
                    }
                });
    }

    /**
     * The dialog cannot be cancelled by touching outside or by back, and its one button is the
     * positive one, so the only way forward is the download.
     */
    private void showUpgradeDialog(Upgrade upgrade) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("检测版本");
        builder.content(upgrade.getUpdate());
        builder.positiveText("更新");
        builder.onPositive((dialog, which) -> {
            download(upgrade);
        });
        builder.canceledOnTouchOutside(false);
        builder.cancelable(false);
        builder.show();
    }

    /**
     * The progress dialog cannot be cancelled and stays open until the download fails or the
     * process ends.
     */
    private void download(Upgrade upgrade) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("正在下载");
        dialog.setMessage("" + upgrade.getNumber());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.show();

        // The file is saved as new.apk in the Download folder on external storage, which needs the
        // WRITE_EXTERNAL_STORAGE permission requested at start.
        OkHttpUtils.get()
                .url(upgrade.getDownloadUrl())
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory() + "/Download/", "new.apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        showToast("下载失败");
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        //设置dialog的进度条当前的值
                        dialog.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        // A package that fails the signature check is deleted and reported with
                        // the same message as a network failure, and it never reaches the
                        // installer.
                        if (!isSignedAsThisApp(file)) {
                            dialog.dismiss();
                            file.delete();
                            showToast("下载失败");
                            return;
                        }
                        Uri uri = fromFile(file);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android7.0以上需授予读取Uri的权限
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        // The process is killed right after the installer starts, so nothing after
                        // this runs and the progress dialog is never dismissed.
                        startActivity(intent);
                        //杀死进程
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
    }

    //获取主类中当前的版本号
    private String getVerName() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packInfo = pm.getPackageInfo(getPackageName(), 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty string on lookup failure, which detectVersion treats as different from any
        // non-empty server version.
        return "";
    }

    /**
     * Rejects an unreadable archive, a different package name or missing archive signatures. It
     * then compares the archive's signatures with the installed app's as sets, so order and
     * duplicates do not matter. Example: installed {A} and archive {A} passes, while archive {A,
     * B} fails, and an empty installed set always fails.
     */
    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] own = installed.signatures;
            return own != null && own.length > 0
                    && new HashSet<>(Arrays.asList(own)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private Uri fromFile(File file) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".TTFileProvider", file);
        }
        return Uri.fromFile(file);
    }


}
