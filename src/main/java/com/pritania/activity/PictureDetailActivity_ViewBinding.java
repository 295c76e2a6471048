/*
 * Binds PictureDetailActivity's four views from its layout to its fields, and unbind clears them
 * once.
 */
package com.pritania.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class PictureDetailActivity_ViewBinding implements Unbinder {
  private PictureDetailActivity target;

  @UiThread
  public PictureDetailActivity_ViewBinding(PictureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureDetailActivity_ViewBinding(PictureDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type;
    // express_container is bound to the field named bannerContainerPic.
    target.tvPicDetailSubject = Utils.findRequiredViewAsType(source, R.id.tvPicDetailSubject, "field 'tvPicDetailSubject'", TextView.class);
    target.ivPicDetail = Utils.findRequiredViewAsType(source, R.id.ivPicDetail, "field 'ivPicDetail'", ImageView.class);
    target.webviewPic = Utils.findRequiredViewAsType(source, R.id.webviewPic, "field 'webviewPic'", WebView.class);
    target.bannerContainerPic = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'bannerContainerPic'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureDetailActivity target = this.target;
    // Unbinding twice throws instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPicDetailSubject = null;
    target.ivPicDetail = null;
    target.webviewPic = null;
    target.bannerContainerPic = null;
  }
}
