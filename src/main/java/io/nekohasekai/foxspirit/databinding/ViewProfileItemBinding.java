package io.nekohasekai.foxspirit.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

/**
 * @noinspection NullableProblems
 */
public final class ViewProfileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final RadioButton profileSelected;

  private ViewProfileItemBinding(@NonNull LinearLayout rootView, @NonNull TextView profileName,
      @NonNull RadioButton profileSelected) {
    this.rootView = rootView;
    this.profileName = profileName;
    this.profileSelected = profileSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileItemBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error message.
    int id;
    // Views are looked up in field order. Only the first missing one is reported, and later ones
    // are not checked.
    missingId: {
      id = R.id.profile_name;
      TextView profileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_selected;
      // A view found under this id but of another widget type throws ClassCastException, not the
      // missing-view error.
      RadioButton profileSelected = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (profileSelected == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ViewProfileItemBinding((LinearLayout) rootView, profileName, profileSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
