/*
 * Shows a stored generated user id and avatar, the stored points and crit rate, six category tabs
 * and a scrolling marquee of generated reward messages. init fills two marquee lines, and onLoad
 * starts a Handler loop that replaces the oldest line every second while the activity lives.
 * onStart, onStop and onResume start and stop the marquee. The get-score button chains dialogs and
 * rewarded videos, offering a second video followed by a dialog showing twice the first value.
 */
package com.pritania.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.LuckActivity;
import com.pritania.ad.AdManage;
import com.pritania.common.ScoreManager;
import com.pritania.logic.MinePagerAdapter;
import com.pritania.model.Type;
import com.pritania.util.CommonUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.SPUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    ImageView iv_user;
    TextView tvUID;
    Button getScoreBtn, btn_luck;
    PagerSlidingTabStrip tabPic;
    ViewPager vpPic;
    MarqueeView marqueeView;
    TextView tv_rate;
    TextView tvAccount;
    LinearLayout ll_rate;
    private List<Type> typeList;
    private MinePagerAdapter minePagerAdapter;

    private Random random = new Random();
    private List<String> marList;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initLayout() {
        init();
    }

    private void init() {
        typeList = new ArrayList<>();
        marList = new ArrayList<>();
        // Each line uses a random id, 1 to 10 seconds and 500 to 999 points.
        marList.add(String.format("用户%s运气爆棚，%d秒前获得%d积分", CommonUtil.genUid(), random.nextInt(10) + 1, random.nextInt(500) + 500));
        marList.add(String.format("用户%s运气爆棚，%d秒前获得%d积分", CommonUtil.genUid(), random.nextInt(10) + 1, random.nextInt(500) + 500));
        // onLoad runs before startWithList, so the first marquee update is already queued when the
        // marquee starts.
        onLoad();
        marqueeView.startWithList(marList);

        String uid = (String) SPUtils.get(getActivity(), "uid", "");
        String avatar = (String) SPUtils.get(getActivity(), "avatar", "");
        // The id and avatar are generated and stored on first run only, so later runs show the
        // same ones.
        if (TextUtils.isEmpty(uid)) {
            uid = CommonUtil.genUid();
            SPUtils.put(getActivity(), "uid", uid);
        }

        if (TextUtils.isEmpty(avatar)) {
            // Picks one of ic_user1 to ic_user4, which is resolved by name from mipmap resources
            // below.
            avatar = "ic_user" + (new Random().nextInt(4) + 1);
            SPUtils.put(getActivity(), "avatar", avatar);
        }

        iv_user.setImageResource(getResources().getIdentifier(avatar, "mipmap", getActivity().getPackageName()));
        tvUID.setText("账号ID：" + uid);
    }

    private void onLoad() {
        // Hands both text views to BaseApplication before showing the stored values.
        BaseApplication.setScoreTv(tvAccount);
        BaseApplication.setRateTv(tv_rate);
        tvAccount.setText("" + ScoreManager.getInstance().getScore(getActivity()));
        // Rate is shown in tenths of a percent: a stored rate of 25 shows 2.5%, and the 1000 cap
        // shows 100.0%.
        tv_rate.setText(ScoreManager.getInstance().getRate(getActivity()) / 10f + "%");
        loadDataByUrl();

        // Queues the first marquee update; handleMessage then reschedules itself.
        mHandler.sendEmptyMessage(0);
    }

    private void loadDataByUrl() {
        // Tabs come from the fixed list in initTypes, not from a request.
        typeList = initTypes();
        minePagerAdapter = new MinePagerAdapter(getChildFragmentManager(), typeList);
        vpPic.setAdapter(minePagerAdapter);
        tabPic.setViewPager(vpPic);
        // 4 dp converted to pixels for the gap between pages.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        vpPic.setPageMargin(pageMargin);
        vpPic.setCurrentItem(0);
        // Shakes the get-score button 8 pixels left and back every 150 ms, repeating without end.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -8, 0, 0);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        translateAnimation.setDuration(150);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        getScoreBtn.startAnimation(translateAnimation);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_luck:
                toLinkPageNormal(LuckActivity.class);
                break;
            case R.id.btn_getScore:
                //广告领积分
                long times = ScoreManager.getInstance().getTimes(getActivity());
                // Views left before the next multiple of ten today: 0 views gives 10, 3 gives 7,
                // and 10 gives 10 again.
                times = 10 - times % 10;
                String message = String.format("   确定观看广告获取积分？\n\n再观看%d次将获得 超暴击 积分", times);
                DialogUtil.showVideoDialog(getActivity(), getFragmentManager(), message, () -> {
                    // The callback value is cast to Integer and passed to the next dialog;
                    // confirming plays another video with that value and then shows the continue
                    // dialog with double it.
                    AdManage.getInstance().showScoreVideo(getActivity(), false, (Object o) -> {
                        DialogUtil.showDoubleKillDialog(getFragmentManager(), (Integer)o, new ScoreTipDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                //倍数翻倍
                                AdManage.getInstance().showScoreVideo(getActivity(), (Integer)o, (object) -> {
                                    DialogUtil.showContinueDialog(getActivity(), getFragmentManager(), ((Integer)o) * 2);
                                });
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    });
                });
                break;
            case R.id.ll_rate:
                TipDialog tipDialog = new TipDialog();
                tipDialog.setCancelable(false);
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, where commit would throw.
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(tipDialog, "");
                fragmentTransaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Builds the six tab entries with ids 0 to 5 in display order.
     */
    private List<Type> initTypes() {
        List<Type> typeList = new ArrayList<>();
        Type type;
        type = new Type();
        type.setId(0);
        type.setTitle("王者皮肤");
        typeList.add(type);
        type = new Type();
        type.setId(1);
        type.setTitle("CF");
        typeList.add(type);
        type = new Type();
        type.setId(2);
        type.setTitle("和平精英");
        typeList.add(type);
        type = new Type();
        type.setId(3);
        type.setTitle("视频会员");
        typeList.add(type);
        type = new Type();
        type.setId(4);
        type.setTitle("网盘会员");
        typeList.add(type);
        type = new Type();
        type.setId(5);
        type.setTitle("外卖红包");
        typeList.add(type);
        return typeList;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the oldest line and appends a new one, so marList keeps two entries.
            marList.remove(0);
            marList.add(String.format("用户%s运气爆棚，%d秒前获得%d积分", CommonUtil.genUid(), random.nextInt(10) + 1, random.nextInt(500) + 500));
            Activity activity = getActivity();
            // Rescheduling only while the activity is alive ends the loop once it is gone or
            // destroyed.
            if (activity != null && !activity.isDestroyed()) {
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            marqueeView.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            marqueeView.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the marquee with the current marList when it is not already flipping.
        if (!marqueeView.isFlipping()) {
            marqueeView.startWithList(marList);
        }
    }
}
