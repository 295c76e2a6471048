/*
 * Binds LuckActivity's three @BindView fields to their views by id and nulls them again on unbind.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root. Each lookup fails if the view is missing or has the wrong type.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.view.NoScrollViewPager;

public class LuckActivity_ViewBinding implements Unbinder {
  private LuckActivity target;

  public LuckActivity_ViewBinding(LuckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuckActivity_ViewBinding(LuckActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.hit_user_tv = Utils.findRequiredViewAsType(source, R.id.hit_user_tv, "field 'hit_user_tv'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LuckActivity target = this.target;
    // Because target is nulled after the first call, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.hit_user_tv = null;
    target.bannerContainer = null;
  }
}
