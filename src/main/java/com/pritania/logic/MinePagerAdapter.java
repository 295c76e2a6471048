/*
 * Pager for the exchange categories: each page is a MinePageFragment for one category id.
 */
package com.pritania.logic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pritania.model.Type;

import java.util.List;

/**
 * 我的-兑换分类页：每个分类一页
 */
public class MinePagerAdapter extends TypePagerAdapter {

    public MinePagerAdapter(FragmentManager fm, List<Type> types) {
        super(fm, types);
    }

    @Override
    public Fragment getItem(int position) {
        // The category id must be a valid index into MinePageFragment's arrays, 0 to 5.
        return MinePageFragment.newInstance(types.get(position).getId());
    }
}
