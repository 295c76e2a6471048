/*
 * Base pager for categories: one page per Type, titled by the Type's title, with getItem left to
 * subclasses.
 */
package com.pritania.logic;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pritania.model.Type;

import java.util.List;

/**
 * 分类页：每个分类一页，标题为分类名
 */
public abstract class TypePagerAdapter extends FragmentPagerAdapter {

    /**
     * Protected so subclasses can map each page position to a category id in getItem.
     */
    protected final List<Type> types;

    public TypePagerAdapter(FragmentManager fm, List<Type> types) {
        super(fm);
        this.types = types;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager can be built before data exists.
        return types == null ? 0 : types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab strip reads these titles.
        return types.get(position).getTitle();
    }
}
