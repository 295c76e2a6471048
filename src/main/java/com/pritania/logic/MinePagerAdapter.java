package com.pritania.logic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pritania.model.Type;

import java.util.List;

/**
 * 我的-兑换分类页：每个分类一页
 */
public class MinePagerAdapter extends FragmentPagerAdapter {

    private final List<Type> types;

    public MinePagerAdapter(FragmentManager fm, List<Type> types) {
        super(fm);
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        return MinePageFragment.newInstance(types.get(position).getId());
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getTitle();
    }
}
