/*
 * Binds the views of PicFragment's layout into its fields and sends clicks on the sign-in button
 * to onViewClicked. The constructor resolves every id inside the source view, checking each
 * against the field's type. unbind nulls the same fields and detaches the single listener.
 * PicFragment.initLayout reads these fields, so binding has to finish before it runs. The per-day
 * status buttons are not bound here; PicFragment looks them up itself inside each day container.
 */
package com.pritania.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.pritania.R;

public class PicFragment_ViewBinding implements Unbinder {
  private PicFragment target;

  /**
   * Holds the sign-in button separately so unbind can remove its listener after target's fields
   * are cleared.
   */
  private View btnSignInListenedView;

  public PicFragment_ViewBinding(final PicFragment target, View source) {
    this.target = target;

    View view;
    target.tabPic = Utils.findRequiredViewAsType(source, R.id.tabPic, "field 'tabPic'", PagerSlidingTabStrip.class);
    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vpPic, "field 'vpPic'", ViewPager.class);
    target.layout_sign_in = Utils.findRequiredViewAsType(source, R.id.layout_sign_in, "field 'layout_sign_in'", LinearLayout.class);
    // Fetched first as a plain View so the same instance can be cast into btn_signIn and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_signIn, "field 'btn_signIn' and method 'onViewClicked'");
    target.btn_signIn = Utils.castView(view, R.id.btn_signIn, "field 'btn_signIn'", Button.class);
    btnSignInListenedView = view;
    // Taps that arrive before the debounced listener re-enables itself are ignored, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tipSign = Utils.findRequiredViewAsType(source, R.id.tv_tipSign, "field 'tv_tipSign'", TextView.class);
    // All seven day containers must exist in the layout; a missing id throws an exception naming
    // the quoted field.
    target.layoutDay1 = Utils.findRequiredViewAsType(source, R.id.layout_day1, "field 'layoutDay1'", FrameLayout.class);
    target.layoutDay2 = Utils.findRequiredViewAsType(source, R.id.layout_day2, "field 'layoutDay2'", FrameLayout.class);
    target.layoutDay3 = Utils.findRequiredViewAsType(source, R.id.layout_day3, "field 'layoutDay3'", FrameLayout.class);
    target.layoutDay4 = Utils.findRequiredViewAsType(source, R.id.layout_day4, "field 'layoutDay4'", FrameLayout.class);
    target.layoutDay5 = Utils.findRequiredViewAsType(source, R.id.layout_day5, "field 'layoutDay5'", FrameLayout.class);
    target.layoutDay6 = Utils.findRequiredViewAsType(source, R.id.layout_day6, "field 'layoutDay6'", FrameLayout.class);
    target.layoutDay7 = Utils.findRequiredViewAsType(source, R.id.layout_day7, "field 'layoutDay7'", FrameLayout.class);
    // The connector lines are bound as plain View because only their alpha is changed. There is no
    // line1, which matches the null first slot in PicFragment's lines array.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.line7 = Utils.findRequiredView(source, R.id.line7, "field 'line7'");
    target.tv_day1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tv_day1'", TextView.class);
    target.tv_day2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tv_day2'", TextView.class);
    target.tv_day3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tv_day3'", TextView.class);
    target.tv_day4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tv_day4'", TextView.class);
    target.tv_day5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tv_day5'", TextView.class);
    target.tv_day6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'tv_day6'", TextView.class);
    target.tv_day7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tv_day7'", TextView.class);
  }

  @Override
  public void unbind() {
    PicFragment target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of clearing an already
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabPic = null;
    target.vpPic = null;
    target.layout_sign_in = null;
    target.btn_signIn = null;
    target.tv_tipSign = null;
    target.layoutDay1 = null;
    target.layoutDay2 = null;
    target.layoutDay3 = null;
    target.layoutDay4 = null;
    target.layoutDay5 = null;
    target.layoutDay6 = null;
    target.layoutDay7 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line5 = null;
    target.line6 = null;
    target.line7 = null;
    target.tv_day1 = null;
    target.tv_day2 = null;
    target.tv_day3 = null;
    target.tv_day4 = null;
    target.tv_day5 = null;
    target.tv_day6 = null;
    target.tv_day7 = null;

    // Removing the listener drops its reference to the fragment, which it holds through the final
    // target parameter.
    btnSignInListenedView.setOnClickListener(null);
    btnSignInListenedView = null;
  }
}
