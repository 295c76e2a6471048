/*
 * Runs a screen with four static banner images that advance on a delayed-message loop, a 50-row
 * list that a Timer task keeps scrolling, a one-line notice made of three randomly composed
 * redemption messages, and one express banner ad loaded through the ad SDK. initLayout builds the
 * list and its timer, then the image pager and its handler loop, then creates the ad client and
 * requests the ad, and finally sets the notice text. When the ad renders, its view replaces
 * whatever is in the express container, and picking a dislike option empties the container.
 * onDestroy stops the handler loop, cancels the timer and destroys the loaded ad.
 */
package com.pritania.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.LuckAdapter;
import com.pritania.adapter.LuckBannerAdapter;
import com.pritania.config.Constant;
import com.pritania.config.TTAdManagerHolder;
import com.pritania.util.CommonUtil;
import com.pritania.util.TimeTaskScroll;
import com.pritania.view.NoScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

public class LuckActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.hit_user_tv)
    TextView hit_user_tv;
    @BindView(R.id.express_container)
    FrameLayout bannerContainer;
    /**
     * Created along with the activity so initBanner can post to it. It holds the activity only
     * through a WeakReference, so pending delayed messages do not keep a strong reference to the
     * screen.
     */
    private InnerHandler mHandler = new InnerHandler(this);
    /**
     * Incremented before each setCurrentItem call and never reset or wrapped here, so it grows by
     * one per 1.5 s tick: 0 at start, 1 after the first tick, 2 after the second.
     */
    private int bannerIndex = 0;

    private TTAdManager ttAdManager;
    private TTAdNative ttAdNative;
    /**
     * Keeps the single loaded ad so onDestroy can destroy it. It stays null when the load fails or
     * returns no ads.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Drives TimeTaskScroll on its own thread. It is created in initData and cancelled in
     * onDestroy.
     */
    private Timer timer;
    LuckBannerAdapter bannerAdapter;

    Random random = new Random();
    /**
     * Source of names for the notice. Each of the three slots picks independently with
     * random.nextInt(datas.length), so one line can show the same name more than once.
     */
    private String[] datas = {
        "武则天",
        "海洋之心",
        "东方不败",
        "幸存者",
        "地狱火",
        "西部大镖客",
        "千年之狐",
        "敏锐之力",
        "范海辛",
        "白龙吟",
        "街头霸王",
        "暗影猎兽者",
        "隐刃",
        "紫霞仙子",
        "哥特玫瑰",
        "绯红之刃",
        "末日机甲",
        "水果甜心",
        "沉稳之力",
        "地狱之眼",
        "鬼剑武藏",
        "未来纪元",
        "万象初新",
        "阿摩斯公爵",
        "未来纪元",
        "忍●炎影",
        "白执事",
        "暗夜贵公子",
        "摇滚巨星",
        "暗夜猫娘",
        "爱心护理",
        "节奏热浪",
        "心灵战警",
        "黄金射手座",
        "阿尔法小队",
        "精灵王",
        "冰雪圆舞曲",
        "花好人间",
        "逐浪之夏",
        "特种部队",
        "云霓雀翎",
        "加勒比小姐",
        "剑影风息",
        "花见巫女",
        "仲夏夜之梦",
        "圣诞恋歌",
        "异域舞娘",
        "电玩小子",
        "木偶奇遇记",
        "福禄兄弟",
        "黄金分割线",
        "掌控之力",
        "星航指挥官",
        "特工魅影",
        "绝影神枪",
        "威尼斯狂欢",
        "末日机甲",
        "圣诞狂欢",
        "野性能量",
        "曙光守护者",
        "龙域领主",
        "冠军飞将",
        "水晶猎龙者",
        "兔女郎",
        "剑舞者",
        "星夜王子",
        "白色死神",
        "黄金狮子座",
        "大发明家",
        "龙骑士",
        "金属风暴",
        "猫狗日记",
        "守护之力",
        "依势巫女",
        "功夫厨神",
        "星际陆战队",
        "爱与正义",
        "久胜战神",
        "第七人偶",
        "超时空战士",
        "锦衣卫",
        "德古拉伯爵",
        "圣殿之光",
        "汉昭烈帝",
        "万事如意",
        "红桃皇后",
        "幽灵船长",
        "超能战警",
        "心灵骇客",
        "玩偶对对碰",
        "乱世虎臣",
        "五福同心",
        "海军大将",
        "乘风破浪",
        "战争骑士",
        "天才门将",
        "绅士熊猫",
        "英喵野望",
        "女仆咖啡",
        "黄金武士",
        "天使之翼",
        "未来旅行",
        "金属狂潮",
        "埃及法老",
        "维京掠夺者",
        "三太子",
        "尼罗河女神",
        "潮流仙人",
        "龙腾万里",
        "天启骑士",
        "午夜歌剧院",
        "魇语军师",
        "激情绿茵",
        "苍穹之光",
        "帝国元帅",
        "舞动绿茵",
        "蔷薇王座",
        "一千零一夜",
        "地府判官",
        "霓裳曲",
        "生化警戒",
        "战争女神",
        "精灵公主",
        "时尚教父",
        "圆桌骑士",
        "森",
        "精准探案法",
        "荷鲁斯之眼",
        "灼热之刃",
        "棒球奇才",
        "无限星赏官",
        "花间舞",
        "占星师",
        "命运角斗场",
        "街头旋风",
        "归墟梦演",
        "创世神祝",
        "缤纷独角兽",
        "万圣前夜",
        "猫狗日记",
        "海之征途",
        "机兵防御线",
        "年年有余",
        "露花倒影",
        "修竹墨客",
        "芝加哥教父",
        "鲤鱼之梦",
        "东海龙王",
        "坚韧之力",
        "爱与和平",
        "踏雪寻梅",
        "胖达荣荣",
        "美梦成真",
        "西部大镖客",
        "地狱岩魂",
        "归墟梦演",
        "救世之瞳",
        "至尊金龙",
        "向日葵先生",
        "不朽乐队",
        "黑耀金尊",
        "怪诞乔克",
        "画面小丑",
        "狂战萌兔",
        "梦魇先生",
        "狂徒小丑",
        "黄金大亨",
        "小丑背包",
        "南瓜骑士",
        "恶魔蛛人",
        "幻影战神",
        "萌熊伴侣",
        "金环蜂王",
        "粉色回忆",
        "初雨海棠",
        "星际漫游者",
        "甜蜜菠萝",
        "快乐主宰",
        "海洋套装",
        "火箭少女",
        "菠萝头",
        "16岁限定",
        "爱奇艺月卡",
        "腾讯月卡",
        "腾讯年卡",
        "优酷月卡",
        "优酷年卡",
        "爱奇艺年卡",
        "百度月卡",
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_luck;
    }

    @Override
    protected void initLayout() {
        initToolBar("兑换详情");
        initData();
        initBanner();
        // ttAdNative must be assigned before loadBannerAd runs, because loadBannerAd calls it
        // directly.
        ttAdManager = TTAdManagerHolder.get();
        ttAdNative = ttAdManager.createAdNative(this);
        loadBannerAd();
        // Each of the three slots pairs a CommonUtil.genUid() value with a random name. The text
        // is set once here and is not refreshed afterwards.
        hit_user_tv.setText(String.format("恭喜用户%s 刚刚兑换了\"%s\"  恭喜用户%s 刚刚兑换了\"%s\"  恭喜用户%s 刚刚兑换了\"%s\"", CommonUtil.genUid(), datas[random.nextInt(datas.length)], CommonUtil.genUid(), datas[random.nextInt(datas.length)], CommonUtil.genUid(), datas[random.nextInt(datas.length)]));
    }

    /**
     * Feeds four image views, backed by luck_banner0 to luck_banner3 in that order, to the pager.
     */
    private void initBanner() {
        List<ImageView> list = new ArrayList<>();
        ImageView image0 = new ImageView(this);
        ImageView image1 = new ImageView(this);
        ImageView image2 = new ImageView(this);
        ImageView image3 = new ImageView(this);

        image0.setBackgroundResource(R.mipmap.luck_banner0);
        image1.setBackgroundResource(R.mipmap.luck_banner1);
        image2.setBackgroundResource(R.mipmap.luck_banner2);
        image3.setBackgroundResource(R.mipmap.luck_banner3);

        list.add(image0);
        list.add(image1);
        list.add(image2);
        list.add(image3);
        bannerAdapter = new LuckBannerAdapter(list);
        viewPager.setAdapter(bannerAdapter);
        // Starts the pager loop; 0 is the only message InnerHandler acts on.
        mHandler.sendEmptyMessageDelayed(0, 1500);
    }

    /**
     * Fills the list with the 50 strings "0" to "49" and starts a Timer that runs TimeTaskScroll
     * on that list immediately and then every 1 ms.
     */
    private void initData() {
        List<String> data = new ArrayList<>();
        for (int i = 0 ; i < 50 ; i++) {
            data.add(String.valueOf(i));
        }
        ListView listView = findViewById(R.id.list_item);
        listView.setAdapter(new LuckAdapter(this, data));

        timer = new Timer();
        timer.schedule(new TimeTaskScroll(this, listView), 0, 1);
    }


    // Advances the banner pager every 1.5 seconds.
    private static class InnerHandler extends Handler {
        WeakReference<LuckActivity> mActivity;

        InnerHandler(LuckActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LuckActivity activity = mActivity.get();
            // Each handled message posts the next one, so this chain keeps a single pending
            // message. Only removeCallbacksAndMessages in onDestroy ends it.
            if (msg.what == 0) {
                activity.bannerIndex++;
                activity.viewPager.setCurrentItem(activity.bannerIndex);
                sendEmptyMessageDelayed(0, 1500);
            }
        }
    }


    /**
     * Requests one express banner for the Constant.BANNER slot, with deep links allowed, an
     * express size of 300x100 and an image size of 150x100.
     */
    private void loadBannerAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.BANNER)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 100)
                .setImageAcceptedSize(150, 100)
                .build();

        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Load errors are ignored, which leaves mTTAd null and the container unchanged.
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns here, so nothing is rendered and onDestroy has no
                // ad to destroy.
                if (ads == null || ads.size() <= 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // 30 * 1000 = 30000 ms is passed as the ad's slide interval.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are attached before render() so the render result has somewhere to go.
                bindBannerAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * A successful render puts the ad view into bannerContainer and a chosen dislike option clears
     * it. Clicks, shows, render failures and a cancelled dislike do nothing.
     */
    private void bindBannerAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first keeps at most one child in the container, so a repeated render
                // replaces the earlier view instead of stacking a second one.
                bannerContainer.removeAllViews();
                bannerContainer.addView(view);
            }
        });

        // The dislike dialog uses this activity as its context.
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                bannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending pager message so the loop cannot advance the pager after
        // destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // 停掉列表滚动的计时线程
        timer.cancel();
        // Null when no ad was ever loaded.
        if (null != mTTAd) {
            mTTAd.destroy();
        }
    }


}
