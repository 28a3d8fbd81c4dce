/*
 * Binds the view_app_list_item layout. inflate turns R.layout.view_app_list_item into a view tree
 * and optionally adds it to a parent, then bind pulls out an ImageView, two TextViews and a
 * CheckBox by ID into a holder whose root is a LinearLayout. It has the same field names, types
 * and ID list as ViewAppListItem0Binding, but the two share no type beyond ViewBinding, so code
 * that fills either must name the one it uses.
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

public final class ViewAppListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView applicationLabel;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final CheckBox selected;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null.
   */
  private ViewAppListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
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
  public static ViewAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_app_list_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView. The root is
    // added before bind runs, so it stays in parent if bind then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break leaves id on the view that was just not found, and the
    // code after the block turns it into a resource name for the error message.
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

      // Reached only when all four views were found; the LinearLayout cast throws
      // ClassCastException if the layout's top element is another type.
      return new ViewAppListItemBinding((LinearLayout) rootView, appIcon, applicationLabel,
          packageName, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
