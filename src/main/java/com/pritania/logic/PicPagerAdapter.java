/*
 * Pager for the guide categories: each page is a PicTypeFragment built from its position and
 * category id.
 */
package com.pritania.logic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pritania.fragment.PicTypeFragment;
import com.pritania.model.Type;

import java.util.List;

/**
 * 攻略分类页：每个分类一页
 */
public class PicPagerAdapter extends TypePagerAdapter {

    public PicPagerAdapter(FragmentManager fm, List<Type> types) {
        super(fm, types);
    }

    @Override
    public Fragment getItem(int position) {
        // Passes both the page position and the category id to the page fragment.
        return PicTypeFragment.newInstance(position, types.get(position).getId());
    }
}
