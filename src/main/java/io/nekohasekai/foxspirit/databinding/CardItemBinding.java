/*
 * Binds the card_item layout, rooted at a LinearLayout, to an icon ImageView and to subtitle and
 * title TextViews. inflate builds the tree and hands it to bind. bind finds each view by id and
 * constructs the binding only when all three exist, otherwise throwing with the first missing id's
 * resource name. Passing a parent with attachToParent false gives the root layout params from that
 * parent without adding it.
 */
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

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private CardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation. Adding the root is a separate step, done
   * only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Bound from R.id.item_icon into the itemIcon field. If that resource id is removed, this
      // reference no longer compiles.
      id = R.id.item_icon;
      ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All three views were found. The root is cast to LinearLayout, which throws
      // ClassCastException if the card's root is another type.
      return new CardItemBinding((LinearLayout) rootView, itemIcon, subtitleText, titleText);
    }
    // id holds whichever of item_icon, subtitle_text or title_text was being checked when the
    // break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
