/*
 * One static helper that has Glide load a URL into an ImageView, using the view's own context.
 */
package com.pritania.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {

    /**
     * 用 Glide 加载网络图片
     */
    public static void loadImgByUrl(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
