/*
 * Wraps a layout that is a single TextView and exposes it both as the root and as dividerTitle.
 * inflate builds the layout and hands it to bind.
 */
package io.nekohasekai.foxspirit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

public final class ItemFlagCustomLayoutBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView dividerTitle;

  private ItemFlagCustomLayoutBinding(TextView rootView, TextView dividerTitle) {
    this.rootView = rootView;
    this.dividerTitle = dividerTitle;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemFlagCustomLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFlagCustomLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flag_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFlagCustomLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is itself the titled view, so dividerTitle and
    // rootView refer to the same object. A root that is not a TextView fails this cast with
    // ClassCastException.
    TextView dividerTitle = (TextView) rootView;

    return new ItemFlagCustomLayoutBinding((TextView) rootView, dividerTitle);
  }
}
