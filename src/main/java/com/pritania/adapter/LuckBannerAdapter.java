/*
 * Pager adapter that makes a small list of ImageViews look like an endless banner. The same view
 * object is reused for every page that maps to it. The position tag shows which page currently
 * owns the view.
 */
package com.pritania.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 循环轮播：页数近乎无限，第 p 页显示 images[p % size]
 */
public class LuckBannerAdapter extends PagerAdapter {

    /**
     * Must not be empty, because instantiateItem takes the position modulo its size.
     */
    private final List<ImageView> images;

    public LuckBannerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // Lets the pager scroll forward almost without end.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Example: with 3 images, page 7 shows images[1].
        ImageView image = images.get(position % images.size());
        // 同一张图可能还挂在别的页上，先取下
        if (image.getParent() instanceof ViewGroup) {
            ((ViewGroup) image.getParent()).removeView(image);
        }
        // Records the page that now owns the view; destroyItem checks this tag.
        image.setTag(position);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        // 该图已被别的页重新使用时不移除
        if (Integer.valueOf(position).equals(view.getTag())) {
            container.removeView(view);
        }
    }
}
