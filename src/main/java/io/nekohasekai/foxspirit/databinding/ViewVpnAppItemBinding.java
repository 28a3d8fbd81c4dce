package io.nekohasekai.foxspirit.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

/**
 * @noinspection NullableProblems
 */
public final class ViewVpnAppItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appTypeText;

  /**
   * corePath and goVersion each expose both the row layout and its text view.
   */
  @NonNull
  public final LinearLayout corePathLayout;

  @NonNull
  public final TextView corePathText;

  @NonNull
  public final TextView coreTypeText;

  @NonNull
  public final LinearLayout goVersionLayout;

  @NonNull
  public final TextView goVersionText;

  @NonNull
  public final TextView packageName;

  private ViewVpnAppItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull TextView appTypeText,
      @NonNull LinearLayout corePathLayout, @NonNull TextView corePathText,
      @NonNull TextView coreTypeText, @NonNull LinearLayout goVersionLayout,
      @NonNull TextView goVersionText, @NonNull TextView packageName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appTypeText = appTypeText;
    this.corePathLayout = corePathLayout;
    this.corePathText = corePathText;
    this.coreTypeText = coreTypeText;
    this.goVersionLayout = goVersionLayout;
    this.goVersionText = goVersionText;
    this.packageName = packageName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVpnAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVpnAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it. The view is attached
    // below only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.view_vpn_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVpnAppItemBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error message.
    int id;
    // Nine lookups run in field order. The first null ends the block, so the exception names only
    // that view and the remaining ones are never checked.
    missingId: {
      id = R.id.app_icon;
      // A view found under an id but of another widget type throws ClassCastException here, not
      // the missing-view error.
      ImageView appIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_type_text;
      TextView appTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appTypeText == null) {
        break missingId;
      }

      id = R.id.corePath_layout;
      LinearLayout corePathLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (corePathLayout == null) {
        break missingId;
      }

      id = R.id.corePath_text;
      TextView corePathText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (corePathText == null) {
        break missingId;
      }

      id = R.id.core_type_text;
      TextView coreTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coreTypeText == null) {
        break missingId;
      }

      id = R.id.goVersion_layout;
      LinearLayout goVersionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (goVersionLayout == null) {
        break missingId;
      }

      id = R.id.goVersion_text;
      TextView goVersionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goVersionText == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      // All nine children are non-null at this point. The root must be a MaterialCardView, or the
      // cast throws.
      return new ViewVpnAppItemBinding((MaterialCardView) rootView, appIcon, appName, appTypeText,
          corePathLayout, corePathText, coreTypeText, goVersionLayout, goVersionText, packageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
