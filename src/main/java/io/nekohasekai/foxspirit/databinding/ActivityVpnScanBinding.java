/*
 * Binds the activity_vpn_scan layout, rooted at a CoordinatorLayout, to an app bar, a linear
 * progress indicator, a RecyclerView and a toolbar. The inflate overloads create the tree and
 * defer to bind. bind looks up the four ids in order and builds the binding once all are present;
 * otherwise it throws with the resource name of the first missing one. The appbarLayout and
 * toolbar ids also appear in ActivityPerAppProxyBinding, and each lookup searches only the tree
 * passed in.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

public final class ActivityVpnScanBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearProgressIndicator scanVPNProgress;

  @NonNull
  public final RecyclerView scanVPNResult;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityVpnScanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LinearProgressIndicator scanVPNProgress,
      @NonNull RecyclerView scanVPNResult, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.scanVPNProgress = scanVPNProgress;
    this.scanVPNResult = scanVPNResult;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since the attach is a direct addView
   * call.
   */
  @NonNull
  public static ActivityVpnScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vpn_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order appbarLayout, scanVPNProgress, scanVPNResult, toolbar. The first null
   * breaks out with id set to that view's id.
   */
  @NonNull
  public static ActivityVpnScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The indicator is cast from a plain View, so a different class at this id throws
      // ClassCastException instead of the missing-view error.
      id = R.id.scanVPNProgress;
      LinearProgressIndicator scanVPNProgress =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (scanVPNProgress == null) {
        break missingId;
      }

      id = R.id.scanVPNResult;
      RecyclerView scanVPNResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scanVPNResult == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes only after all lookups succeed, so a root that is not a
      // CoordinatorLayout is reported as ClassCastException at this point.
      return new ActivityVpnScanBinding((CoordinatorLayout) rootView, appbarLayout,
          scanVPNProgress, scanVPNResult, toolbar);
    }
    // Reached only by a break. Resolves the stored id to a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
