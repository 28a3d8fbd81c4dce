/*
 * Wraps a LinearLayout-rooted row layout so callers reach its two TextViews and one ImageView
 * through typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and passes it to bind, which checks every required child and returns the holder. bind can also
 * be called directly on a root that was inflated elsewhere.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

public final class ItemCustomLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView customText;

  public final ImageView leftIcon;

  public final TextView rightText;

  private ItemCustomLayoutBinding(LinearLayout rootView, TextView customText, ImageView leftIcon,
      TextView rightText) {
    this.rootView = rootView;
    this.customText = customText;
    this.leftIcon = leftIcon;
    this.rightText = rightText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCustomLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCustomLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root. The caller's flag is applied afterwards by addView, so passing true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.item_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCustomLayoutBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.custom_text;
      TextView customText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // LinearLayout fails with ClassCastException, not with the missing-view message.
      return new ItemCustomLayoutBinding((LinearLayout) rootView, customText, leftIcon, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
