/*
 * Binds the view_dashboard_group_item layout, a MaterialCardView root holding three TextViews and
 * a LinearLayout. bind uses the root itself as itemCard and finds item_name, item_status,
 * item_type and selected_view by ID in that order, throwing a NullPointerException that names the
 * first one missing. inflate builds the tree and then calls bind.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import io.nekohasekai.foxspirit.R;

public final class ViewDashboardGroupItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final MaterialCardView itemCard;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final TextView itemType;

  /**
   * The selected_view element must be a LinearLayout; bind throws ClassCastException if it is
   * another view class.
   */
  @NonNull
  public final LinearLayout selectedView;

  private ViewDashboardGroupItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView itemCard, @NonNull TextView itemName,
      @NonNull TextView itemStatus, @NonNull TextView itemType,
      @NonNull LinearLayout selectedView) {
    this.rootView = rootView;
    this.itemCard = itemCard;
    this.itemName = itemName;
    this.itemStatus = itemStatus;
    this.itemType = itemType;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dashboard_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by a cast because findChildViewById never matches the root. This runs first, so a
      // root that is not a MaterialCardView fails with ClassCastException before any lookup.
      MaterialCardView itemCard = (MaterialCardView) rootView;

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all four children were found.
      id = R.id.selected_view;
      LinearLayout selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      return new ViewDashboardGroupItemBinding((MaterialCardView) rootView, itemCard, itemName,
          itemStatus, itemType, selectedView);
    }
    // id here is whichever ID broke out of the block, for example R.id.item_status when item_name
    // exists but item_status does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
