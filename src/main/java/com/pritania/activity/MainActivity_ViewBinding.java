/*
 * Binds MainActivity's four tab buttons to its fields and routes their clicks and the iv_add click
 * to onViewClicked. It keeps each view so that unbind, which may run only once, can detach every
 * listener and clear every field.
 */
package com.pritania.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.view.MainButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Clicked views are kept so unbind can remove their listeners, including iv_add, which has no
   * field in the activity.
   */
  private View picView;

  private View videoView;

  private View downloadView;

  private View mineView;

  private View addView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks ids up from the window's decor view, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent, and its message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.btnPic, "field 'btnPic' and method 'onViewClicked'");
    target.btnPic = Utils.castView(view, R.id.btnPic, "field 'btnPic'", MainButton.class);
    picView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btnVideo, "field 'btnVideo'", MainButton.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onViewClicked'");
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", MainButton.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMine, "field 'btnMine' and method 'onViewClicked'");
    target.btnMine = Utils.castView(view, R.id.btnMine, "field 'btnMine'", MainButton.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_add gets only a click route because the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the activity.
    target.btnPic = null;
    target.btnVideo = null;
    target.btnDownload = null;
    target.btnMine = null;

    picView.setOnClickListener(null);
    picView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    mineView.setOnClickListener(null);
    mineView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
