/*
 * One exchange category page. typeId picks the names and prices string arrays. Each goods item
 * becomes a row; takeaway-coupon rows open EleActivity for free, and other rows spend points
 * through exchange. Only the king-skin category shows the tutorial link.
 */
package com.pritania.logic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.EleActivity;
import com.pritania.activity.FileActivity;
import com.pritania.activity.LuckActivity;
import com.pritania.common.ScoreManager;

/**
 * 一个兑换分类的商品列表：名称和所需积分
 */
public class MinePageFragment extends BaseFragment {

    /**
     * Argument key for the category id, which must be from 0 to 5 to index NAMES and PRICES.
     */
    private static final String ARG_TYPE_ID = "typeId";
    /** 王者皮肤 */
    private static final int TYPE_KING = 0;
    /** 外卖红包：打开领取页，不扣积分 */
    private static final int TYPE_ELE = 5;

    // 下标即 MineFragment.initTypes 的分类 id
    private static final int[] NAMES = {
            R.array.mine_goods_names_0, R.array.mine_goods_names_1, R.array.mine_goods_names_2,
            R.array.mine_goods_names_3, R.array.mine_goods_names_4, R.array.mine_goods_names_5
    };
    /**
     * Price arrays by category, matched to NAMES by index; each must have at least as many entries
     * as its names array.
     */
    private static final int[] PRICES = {
            R.array.mine_goods_prices_0, R.array.mine_goods_prices_1, R.array.mine_goods_prices_2,
            R.array.mine_goods_prices_3, R.array.mine_goods_prices_4, R.array.mine_goods_prices_5
    };

    public static MinePageFragment newInstance(int typeId) {
        MinePageFragment fragment = new MinePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_ID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine_page;
    }

    @Override
    protected void initLayout() {
        View root = getView();
        // Read from arguments set by newInstance, so it survives recreation.
        int typeId = getArguments().getInt(ARG_TYPE_ID);

        TextView tvTutorial = root.findViewById(R.id.tv_tutorial);
        // The tutorial link is hidden by default and shown only for the king-skin category.
        if (typeId == TYPE_KING) {
            tvTutorial.setVisibility(View.VISIBLE);
            tvTutorial.setOnClickListener(v -> toLinkPageNormal(FileActivity.class));
        }

        String[] names = getResources().getStringArray(NAMES[typeId]);
        int[] prices = getResources().getIntArray(PRICES[typeId]);
        // Only the takeaway category loads URLs; the URL array must have an entry for each name.
        String[] urls = typeId == TYPE_ELE ? getResources().getStringArray(R.array.mine_ele_urls) : null;

        LinearLayout llGoods = root.findViewById(R.id.ll_goods);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // One inflated row per name, added to the layout in array order.
        for (int i = 0; i < names.length; i++) {
            View row = inflater.inflate(R.layout.item_mine_goods, llGoods, false);
            // Copied to local variables so the click lambdas capture the values of this row.
            String name = names[i];
            int price = prices[i];
            ((TextView) row.findViewById(R.id.tv_goods_name)).setText(name);
            TextView tvPrice = row.findViewById(R.id.tv_goods_price);
            // A non-null urls means the takeaway category: rows say free claim and cost no points.
            if (urls != null) {
                String url = urls[i];
                tvPrice.setText("免费领取");
                row.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), EleActivity.class);
                    intent.putExtra("title", name);
                    intent.putExtra("url", url);
                    startActivity(intent);
                });
            } else {
                tvPrice.setText(price + "积分");
                // Each row passes its own price, read when the row was built.
                row.setOnClickListener(v -> exchange(price));
            }
            llGoods.addView(row);
        }
    }

    /**
     * 积分够则扣除并刷新积分显示，打开兑换详情；不够提示
     */
    private void exchange(int price) {
        Activity activity = getActivity();
        // A click after the fragment has detached does nothing.
        if (activity == null) return;
        // Example: a score of 200 and a price of 300 shows not enough points and changes nothing.
        if (ScoreManager.getInstance().getScore(activity) < price) {
            Toast.makeText(activity, "积分不足", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the returned balance for the display; for example, 500 minus 300 shows 200.
        long score = ScoreManager.getInstance().subScore(activity, price);
        TextView scoreTv = BaseApplication.getScoreTv();
        if (scoreTv != null) {
            scoreTv.setText("" + score);
        }
        toLinkPageNormal(LuckActivity.class);
    }
}
