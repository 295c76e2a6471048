/*
 * Binds DownloadActivity's views by id, sends clicks on the progress button to onViewClicked, and
 * undoes all of it in unbind. The one-argument constructor searches the activity's decor view,
 * while the two-argument one searches any root it is given. Every lookup is required, so a layout
 * missing one of these ids fails at bind time.
 */
package com.pritania.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.view.AnimDownloadProgressButton;

public class DownloadActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means unbind has already run.
   */
  private DownloadActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View progressButtonView;

  public DownloadActivity_ViewBinding(DownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    target.webviewDownLoad = Utils.findRequiredViewAsType(source, R.id.webviewDownLoad, "field 'webviewDownLoad'", WebView.class);
    view = Utils.findRequiredView(source, R.id.progressButton, "field 'progressButton' and method 'onViewClicked'");
    target.progressButton = Utils.castView(view, R.id.progressButton, "field 'progressButton'", AnimDownloadProgressButton.class);
    progressButtonView = view;
    // The debouncing listener keeps a quick burst of taps from being delivered as several clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bannerContainerDownload = Utils.findRequiredViewAsType(source, R.id.bannerContainerDownload, "field 'bannerContainerDownload'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewDownLoad = null;
    target.progressButton = null;
    target.bannerContainerDownload = null;

    // Removing the listener drops its reference to the activity.
    progressButtonView.setOnClickListener(null);
    progressButtonView = null;
  }
}
