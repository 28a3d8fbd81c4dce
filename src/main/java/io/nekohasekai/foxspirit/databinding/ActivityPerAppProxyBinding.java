/*
 * Binds the activity_per_app_proxy layout, rooted at a CoordinatorLayout, to five typed fields: a
 * RecyclerView, an app bar, a text view, a linear progress indicator and a toolbar. inflate builds
 * the tree and delegates to bind. bind looks each view up by id in order and constructs the
 * binding only when all five are found; otherwise it throws, naming the first missing id.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

public final class ActivityPerAppProxyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView perAppProxyMode;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPerAppProxyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView appList, @NonNull AppBarLayout appbarLayout,
      @NonNull TextView perAppProxyMode, @NonNull LinearProgressIndicator progress,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appList = appList;
    this.appbarLayout = appbarLayout;
    this.perAppProxyMode = perAppProxyMode;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root typed as CoordinatorLayout, the same view that bind received.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerAppProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent fails at addView. With false, the parent, if any, only
   * shapes the root's layout params.
   */
  @NonNull
  public static ActivityPerAppProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_per_app_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is appList, appbarLayout, perAppProxyMode, progress, toolbar. If two views are
   * missing, only the earlier one is reported.
   */
  @NonNull
  public static ActivityPerAppProxyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appList;
      RecyclerView appList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.perAppProxyMode;
      TextView perAppProxyMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (perAppProxyMode == null) {
        break missingId;
      }

      // ActivityQrScanBinding binds the same R.id.progress as a LinearLayout, so this cast depends
      // on which layout was inflated. A tree with another class at this id throws
      // ClassCastException here.
      id = R.id.progress;
      LinearProgressIndicator progress =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast last, so a tree with all five ids but a different root class fails with
      // ClassCastException rather than the missing-id error.
      return new ActivityPerAppProxyBinding((CoordinatorLayout) rootView, appList, appbarLayout,
          perAppProxyMode, progress, toolbar);
    }
    // Reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
