/*
 * Binds the fragment_dashboard layout: a CoordinatorLayout root holding a ViewPager2 and a
 * FloatingActionButton. inflate creates the tree and passes it to bind. bind requires both views,
 * constructing the binding when they exist and throwing with the first missing id's resource name
 * when they do not.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager2 dashboardPager;

  @NonNull
  public final FloatingActionButton fab;

  private FragmentDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager2 dashboardPager, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.dashboardPager = dashboardPager;
    this.fab = fab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is a separate addView after inflation, so a null parent is allowed only while
   * attachToParent is false.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dashboardPager is checked before fab, which fixes the id the error names when both are
      // absent.
      id = R.id.dashboardPager;
      ViewPager2 dashboardPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (dashboardPager == null) {
        break missingId;
      }

      id = R.id.fab;
      // Shares R.id.fab with FragmentConfigurationBinding, but here the view is cast to the plain
      // FloatingActionButton class.
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((CoordinatorLayout) rootView, dashboardPager, fab);
    }
    // id is whatever the last lookup set before the break, so it is one of the two ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
