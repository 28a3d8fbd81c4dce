/*
 * Binds the view_dashboard_group layout, a LinearLayout root containing two ImageButtons, two
 * TextViews, a TextInputLayout and a RecyclerView. inflate creates the tree, optionally attaches
 * it, and calls bind, which finds all six children by ID in declaration order. bind builds an
 * immutable holder only when every one exists, and the first missing ID ends it with a
 * NullPointerException naming that ID. The RecyclerView is only located here, so its adapter and
 * layout manager must be set by whoever uses the binding.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import io.nekohasekai.foxspirit.R;

public final class ViewDashboardGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton expandButton;

  @NonNull
  public final TextView groupName;

  /**
   * Holds the TextInputLayout container, not its inner text field; the editable child is reached
   * through its getEditText method rather than stored here.
   */
  @NonNull
  public final TextInputLayout groupSelected;

  @NonNull
  public final TextView groupType;

  /**
   * Typed as RecyclerView, so the item_list view must be one, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ImageButton urlTestButton;

  private ViewDashboardGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton expandButton, @NonNull TextView groupName,
      @NonNull TextInputLayout groupSelected, @NonNull TextView groupType,
      @NonNull RecyclerView itemList, @NonNull ImageButton urlTestButton) {
    this.rootView = rootView;
    this.expandButton = expandButton;
    this.groupName = groupName;
    this.groupSelected = groupSelected;
    this.groupType = groupType;
    this.itemList = itemList;
    this.urlTestButton = urlTestButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only decides the root's layout parameters; the root is attached below by
    // addView, so the returned view is the LinearLayout itself.
    View root = inflater.inflate(R.layout.view_dashboard_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardGroupBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share one exit: each failure breaks here with id left on the missing view.
    // For instance, a layout without group_type passes expand_button, group_name and
    // group_selected, then stops, and the message names group_type.
    missingId: {
      id = R.id.expand_button;
      ImageButton expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_selected;
      TextInputLayout groupSelected = ViewBindings.findChildViewById(rootView, id);
      if (groupSelected == null) {
        break missingId;
      }

      id = R.id.group_type;
      TextView groupType = ViewBindings.findChildViewById(rootView, id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.url_test_button;
      ImageButton urlTestButton = ViewBindings.findChildViewById(rootView, id);
      if (urlTestButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different top element throws ClassCastException even
      // though all six children were found.
      return new ViewDashboardGroupBinding((LinearLayout) rootView, expandButton, groupName,
          groupSelected, groupType, itemList, urlTestButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
