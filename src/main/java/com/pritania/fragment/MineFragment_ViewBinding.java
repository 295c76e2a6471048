/*
 * Binds the views of a MineFragment layout into the fragment's fields and sends clicks on three of
 * them to its onViewClicked method. The constructor looks up each view by id inside the source
 * view, casts it to the field's type and stores it on the target. unbind later clears those same
 * fields and detaches the three click listeners. The constructor must run before unbind, and
 * unbind may run only once per binding.
 */
package com.pritania.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.pritania.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept so unbind can remove the click listener from the exact view that received it; the other
   * two listened-view fields serve the same role.
   */
  private View getScoreBtnListenedView;

  private View llRateListenedView;

  private View btnLuckListenedView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field when the id is missing or the view
    // has another type, so the layout must contain every id bound here.
    target.tabPic = Utils.findRequiredViewAsType(source, R.id.tabPic, "field 'tabPic'", PagerSlidingTabStrip.class);
    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vpPic, "field 'vpPic'", ViewPager.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    // A view that carries both a field and a click handler is found once as a plain View and then
    // cast, so the same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.btn_getScore, "field 'getScoreBtn' and method 'onViewClicked'");
    target.getScoreBtn = Utils.castView(view, R.id.btn_getScore, "field 'getScoreBtn'", Button.class);
    getScoreBtnListenedView = view;
    // The debouncing listener collapses a burst of taps into one call, ignoring clicks until it
    // re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate, "field 'll_rate' and method 'onViewClicked'");
    target.ll_rate = Utils.castView(view, R.id.ll_rate, "field 'll_rate'", LinearLayout.class);
    llRateListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_luck, "field 'btn_luck' and method 'onViewClicked'");
    target.btn_luck = Utils.castView(view, R.id.btn_luck, "field 'btn_luck'", Button.class);
    btnLuckListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUID = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUID'", TextView.class);
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields means a second unbind sees null and throws instead of
    // touching the fragment again.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPic = null;
    target.vpPic = null;
    target.tvAccount = null;
    target.marqueeView = null;
    target.getScoreBtn = null;
    target.ll_rate = null;
    target.tv_rate = null;
    target.btn_luck = null;
    target.tvUID = null;
    target.iv_user = null;

    // Removing the listeners drops their hold on the fragment, which each anonymous listener
    // reaches through the captured target.
    getScoreBtnListenedView.setOnClickListener(null);
    getScoreBtnListenedView = null;
    llRateListenedView.setOnClickListener(null);
    llRateListenedView = null;
    btnLuckListenedView.setOnClickListener(null);
    btnLuckListenedView = null;
  }
}
