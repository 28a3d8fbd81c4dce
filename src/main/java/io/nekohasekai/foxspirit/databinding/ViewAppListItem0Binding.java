/*
 * Binds the view_app_list_item_0 layout, a LinearLayout holding an icon, two text views and a
 * check box. inflate builds it from XML and passes the root to bind, which finds the four children
 * by ID and stores them in final fields. Apart from the layout it inflates and its own type, it
 * matches ViewAppListItemBinding field for field, so each layout must keep those same four IDs and
 * view classes.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.nekohasekai.foxspirit.R;

public final class ViewAppListItem0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView applicationLabel;

  @NonNull
  public final TextView packageName;

  /**
   * The view with ID selected must be a CheckBox or a subclass, or bind throws ClassCastException
   * when assigning it.
   */
  @NonNull
  public final CheckBox selected;

  private ViewAppListItem0Binding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView applicationLabel, @NonNull TextView packageName,
      @NonNull CheckBox selected) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.applicationLabel = applicationLabel;
    this.packageName = packageName;
    this.selected = selected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppListItem0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppListItem0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root gets layout parameters suited to that parent even without
    // being attached; when parent is null, none are created from the XML.
    View root = inflater.inflate(R.layout.view_app_list_item_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppListItem0Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and stop at the first null, and id then names the
    // missing view. For a layout lacking package_name, the message names package_name, not
    // selected.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.application_label;
      TextView applicationLabel = ViewBindings.findChildViewById(rootView, id);
      if (applicationLabel == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.selected;
      CheckBox selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups succeed.
      return new ViewAppListItem0Binding((LinearLayout) rootView, appIcon, applicationLabel,
          packageName, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
