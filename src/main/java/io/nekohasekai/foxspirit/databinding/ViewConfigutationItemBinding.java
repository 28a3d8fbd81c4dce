/*
 * Binds the view_configutation_item layout, whose root is a MaterialCardView holding a Button and
 * two TextViews. inflate builds the tree and calls bind, which finds more_button,
 * profile_last_updated and profile_name in that order. bind stops at the first one missing with a
 * NullPointerException naming it, and otherwise wraps them with the card in final fields.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import io.nekohasekai.foxspirit.R;

public final class ViewConfigutationItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as Button, so the view with ID more_button must be a Button or a subclass, or bind
   * fails with ClassCastException on assignment.
   */
  @NonNull
  public final Button moreButton;

  @NonNull
  public final TextView profileLastUpdated;

  @NonNull
  public final TextView profileName;

  private ViewConfigutationItemBinding(@NonNull MaterialCardView rootView,
      @NonNull Button moreButton, @NonNull TextView profileLastUpdated,
      @NonNull TextView profileName) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.profileLastUpdated = profileLastUpdated;
    this.profileName = profileName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfigutationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfigutationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the explicit addView does it,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_configutation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfigutationItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only profile_name is missing, the first two lookups pass, id is left at
    // R.id.profile_name, and the break leads to a message naming it.
    missingId: {
      id = R.id.more_button;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.profile_last_updated;
      TextView profileLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (profileLastUpdated == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      return new ViewConfigutationItemBinding((MaterialCardView) rootView, moreButton,
          profileLastUpdated, profileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
