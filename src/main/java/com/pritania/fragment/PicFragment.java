/*
 * Shows a paged set of picture categories under a tab strip, together with a seven-day sign-in
 * panel that awards coins. initLayout gathers the per-day views into parallel arrays indexed 0 to
 * 6, starts the category request, and reads the stored sign-in state to set the button and repaint
 * the panel. A tap on the sign-in button asks SignInManager to record the day. On success it
 * disables the button, repaints the panel, adds that day's coins through ScoreManager and shows a
 * reward dialog. The category response fills the pager only when its code is 1 and the fragment is
 * still attached.
 */
package com.pritania.fragment;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.bean.TypeBean;
import com.pritania.common.Res;
import com.pritania.common.ScoreManager;
import com.pritania.common.SignInManager;
import com.pritania.logic.PicPagerAdapter;
import com.pritania.model.Type;
import com.pritania.util.DialogUtil;
import com.pritania.util.GenericsCallback;
import com.pritania.util.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PicFragment extends BaseFragment {

    PagerSlidingTabStrip tabPic;
    ViewPager vpPic;
    LinearLayout layout_sign_in;
    Button btn_signIn;
    TextView tv_tipSign;
    FrameLayout layoutDay1, layoutDay2, layoutDay3,
            layoutDay4, layoutDay5, layoutDay6, layoutDay7;
    View line2, line3, line4, line5, line6, line7;
    TextView tv_day1, tv_day2, tv_day3, tv_day4, tv_day5, tv_day6, tv_day7;
    /**
     * Coins awarded per consecutive day: index 0 is day 1 with 5 coins, and index 6 is day 7 with
     * 266 coins.
     */
    private int[] coins = new int[]{5, 50, 88, 118, 166, 188, 266};
    Button btn_sign_in_status1, btn_sign_in_status2, btn_sign_in_status3,
            btn_sign_in_status4, btn_sign_in_status5, btn_sign_in_status6,
            btn_sign_in_status7;
    /**
     * Parallel arrays over the seven days, filled in initLayout; index i refers to day i+1 in each
     * of them.
     */
    Button[] btn_sign_in_status;
    TextView[]tv_days;
    View[] lines;
    FrameLayout[] layoutDays;
    private PicPagerAdapter picPagerAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_pic;
    }

    @Override
    protected void initLayout() {

        // Each day layout holds its own button with the same id, so every lookup is scoped to that
        // day's container rather than to the whole view.
        btn_sign_in_status1 = layoutDay1.findViewById(R.id.btn_sign_in_status);
        btn_sign_in_status2 = layoutDay2.findViewById(R.id.btn_sign_in_status);
        btn_sign_in_status3 = layoutDay3.findViewById(R.id.btn_sign_in_status);
        btn_sign_in_status4 = layoutDay4.findViewById(R.id.btn_sign_in_status);
        btn_sign_in_status5 = layoutDay5.findViewById(R.id.btn_sign_in_status);
        btn_sign_in_status6 = layoutDay6.findViewById(R.id.btn_sign_in_status);
        btn_sign_in_status7 = layoutDay7.findViewById(R.id.btn_sign_in_status);
        btn_sign_in_status = new Button[]{
                btn_sign_in_status1,btn_sign_in_status2,btn_sign_in_status3,
                btn_sign_in_status4,btn_sign_in_status5,btn_sign_in_status6,
                btn_sign_in_status7};
        tv_days = new TextView[]{
                tv_day1, tv_day2, tv_day3, tv_day4, tv_day5, tv_day6, tv_day7
        };
        // Day 1 has no connector line before it, so slot 0 is null and the repaint loop skips it.
        lines = new View[]{
                null, line2, line3, line4, line5, line6, line7
        };
        layoutDays = new FrameLayout[]{
                layoutDay1, layoutDay2, layoutDay3, layoutDay4, layoutDay5, layoutDay6, layoutDay7
        };
        init();
        initSignIn();
    }

    /**
     * typeList starts empty and stays so until a successful category response replaces it.
     */
    private void init(){
        typeList = new ArrayList<>();
        onLoad();
    }

    private void initSignIn(){
        // Called before isSignIn and getHistoryDate so both read the initialised history.
        SignInManager.getInstance().initHistoryDate(getActivity());
        if (SignInManager.getInstance().isSignIn(getActivity())) {
            // When today is already signed, the button gets its fixed label, stops taking clicks,
            // and has its background alpha set to 100 of 255 so it looks inactive.
            btn_signIn.setText("明日再来");
            btn_signIn.setClickable(false);
            btn_signIn.setFocusable(false);
            btn_signIn.getBackground().setAlpha(100);
        }
        initSignInView();
    }

    private void initSignInView(){
        // day is the number of days signed so far. With day 3, the loop shows days 1 to 3 at full
        // opacity with blank buttons, and dims days 4 to 7, each showing its coin amount from
        // coins.
        int day = SignInManager.getInstance().getHistoryDate(getActivity());

        tv_tipSign.setText(String.format("已签到%d天，连续签到7天领取大奖", day));

        for (int i = 0; i < 7; i++){
            if (i < day){
                layoutDays[i].setAlpha(1.0f);
                tv_days[i].setAlpha(1.0f);
                btn_sign_in_status[i].setText("");
                btn_sign_in_status[i].setAlpha(1.0f);
                if (lines[i] != null){
                    lines[i].setAlpha(1.0f);
                }
            } else {
                layoutDays[i].setAlpha(0.5f);
                tv_days[i].setAlpha(0.2f);
                btn_sign_in_status[i].setText(coins[i] + "");
                btn_sign_in_status[i].setAlpha(0.9f);
                if (lines[i] != null){
                    lines[i].setAlpha(0.5f);
                }
            }
        }

    }

    /**
     * Bound to btn_signIn by PicFragment_ViewBinding. Nothing happens when signIn returns false,
     * so repeated taps on the same day award nothing.
     */
    public void onViewClicked(View view) {
        if (SignInManager.getInstance().signIn(getActivity())) {
            btn_signIn.setText("明日再来");
            btn_signIn.setClickable(false);
            btn_signIn.setFocusable(false);
            btn_signIn.getBackground().setAlpha(100);

            initSignInView();

            // The history now includes today, so subtracting one gives the index of today's
            // reward; the third day gives index 2 and 88 coins.
            int day = SignInManager.getInstance().getHistoryDate(getActivity()) - 1;
            int coin = coins[day];

            ScoreManager.getInstance().addScore(getActivity(),coin);
            // The shared score label may be absent, so it is refreshed only when BaseApplication
            // returns one.
            TextView tv_score = BaseApplication.getScoreTv();
            if (tv_score != null) {
                tv_score.setText(ScoreManager.getInstance().getScore(getActivity()) + "");
            }

            DialogUtil.showContinueDialog(getActivity(), getFragmentManager(), coin);
        }
    }

    private List<Type> typeList;
    private void onLoad(){
        loadDataByUrl();
    }

    private void loadDataByUrl(){
        OkHttpUtils.get()
                .url(Res.http.findnewsflall)
                .build()
                .execute(new GenericsCallback<TypeBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(final TypeBean response, int id) {
                        // A missing response or any code other than 1 leaves the pager without an
                        // adapter.
                        if (response == null || response.getCode() != 1) return;

                        typeList = response.getData();
                        // getChildFragmentManager and getResources need an attached fragment, so a
                        // response that arrives after detach is dropped once the list is stored.
                        if (!isAdded()) return;
                        picPagerAdapter = new PicPagerAdapter(getChildFragmentManager(), typeList);
                        vpPic.setAdapter(picPagerAdapter);
                        // The tab strip takes its tabs from the pager's adapter, so it is linked
                        // only after setAdapter.
                        tabPic.setViewPager(vpPic);
                        // 4dp gap between pages
                        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
                        vpPic.setPageMargin(pageMargin);
                        vpPic.setCurrentItem(0);
                    }

                });

    }

}
