/*
 * Finds each bound view of EditionActivity under a root view and stores it in the activity's
 * fields, then nulls those fields on unbind. The one-argument constructor uses the window's decor
 * view as the root. Each lookup requires a view with that id and type. A second unbind throws,
 * because target is already cleared.
 */
package com.weldefen.crayonphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditionActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it so that repeated unbinding can be detected.
   */
  private EditionActivity target;

  @UiThread
  public EditionActivity_ViewBinding(EditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditionActivity_ViewBinding(EditionActivity target, View source) {
    this.target = target;

    target.btnsave = Utils.findRequiredViewAsType(source, R.id.btnsave, "field 'btnsave'", ImageButton.class);
    // The share button field is filled from the view whose id is face.
    target.btnshare = Utils.findRequiredViewAsType(source, R.id.face, "field 'btnshare'", ImageButton.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView'", ImageView.class);
    target.mfab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mfab'", FloatingActionButton.class);
    target.imageViewLinear = Utils.findRequiredViewAsType(source, R.id.imageViewLinear, "field 'imageViewLinear'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditionActivity target = this.target;
    // Clearing target before the fields means a second call stops at this check instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnsave = null;
    target.btnshare = null;
    target.imageView = null;
    target.mfab = null;
    target.imageViewLinear = null;
    target.progressBar = null;
    target.mRootLayout = null;
  }
}
