/*
 * Assigns EleActivity's WebView field from the layout and clears it in unbind; the one-argument
 * constructor searches the activity's decor view.
 */
package com.pritania.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;

public class EleActivity_ViewBinding implements Unbinder {
  private EleActivity target;

  public EleActivity_ViewBinding(EleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EleActivity_ViewBinding(EleActivity target, View source) {
    this.target = target;

    target.webviewEle = Utils.findRequiredViewAsType(source, R.id.webviewEle, "field 'webviewEle'", WebView.class);
  }

  @Override
  public void unbind() {
    EleActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewEle = null;
  }
}
