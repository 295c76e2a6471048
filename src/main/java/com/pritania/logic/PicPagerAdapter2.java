package com.pritania.logic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pritania.fragment.PicTypeFragment;
import com.pritania.model.Type;

import java.util.List;

/**
 * 攻略分类页：每个分类一页
 */
public class PicPagerAdapter2 extends FragmentPagerAdapter {

    private final List<Type> types;

    public PicPagerAdapter2(FragmentManager fm, List<Type> types) {
        super(fm);
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        return PicTypeFragment.newInstance(position, types.get(position).getId());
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
