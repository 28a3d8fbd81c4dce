/*
 * Binds the fragment_configuration layout, rooted at a CoordinatorLayout, to an extended floating
 * action button, a RecyclerView and a status TextView. inflate builds the tree, attaches it if
 * asked, and calls bind. bind looks up fab, profileList and statusText in that order and
 * constructs the binding only when all three are found. A missing view ends the lookup early and
 * raises NullPointerException carrying the resource name of that id.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

public final class FragmentConfigurationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final RecyclerView profileList;

  @NonNull
  public final TextView statusText;

  private FragmentConfigurationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fab, @NonNull RecyclerView profileList,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.fab = fab;
    this.profileList = profileList;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. The root joins parent only
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigurationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // FragmentDashboardBinding binds the same R.id.fab as a plain FloatingActionButton. Here the
      // view must be an ExtendedFloatingActionButton, or the cast throws.
      id = R.id.fab;
      ExtendedFloatingActionButton fab =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.profileList;
      RecyclerView profileList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (profileList == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups, so a wrong root class surfaces as
      // ClassCastException rather than as the missing-id message.
      return new FragmentConfigurationBinding((CoordinatorLayout) rootView, fab, profileList,
          statusText);
    }
    // Resolves the id left by the failed step. For example, a missing statusText gives the name of
    // R.id.statusText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
