/*
 * Holds typed references to the route_view layout: a ConstraintLayout root with three
 * LinearLayouts, two ImageViews, a Toolbar and three TextViews. inflate creates the tree from the
 * layout and passes it to bind. bind performs nine lookups in field order and returns a holder
 * only when all of them succeed; otherwise it throws for the first missing id. getRoot returns the
 * ConstraintLayout for the caller to place on screen.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

public final class RouteViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * bind looks this up under the root the same way as the two item LinearLayouts, so its place in
   * the hierarchy relative to them does not affect binding.
   */
  public final LinearLayout buttonContainer;

  public final LinearLayout itemBtn1;

  public final LinearLayout itemBtn2;

  public final ImageView itemIcon1;

  public final ImageView itemIcon2;

  public final TextView itemSubtitle;

  public final TextView itemTitle;

  public final Toolbar settingToolbar;

  public final TextView toolbarTitle;

  private RouteViewBinding(ConstraintLayout rootView, LinearLayout buttonContainer,
      LinearLayout itemBtn1, LinearLayout itemBtn2, ImageView itemIcon1, ImageView itemIcon2,
      TextView itemSubtitle, TextView itemTitle, Toolbar settingToolbar, TextView toolbarTitle) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.itemBtn1 = itemBtn1;
    this.itemBtn2 = itemBtn2;
    this.itemIcon1 = itemIcon1;
    this.itemIcon2 = itemIcon2;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
    this.settingToolbar = settingToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RouteViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RouteViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is false here so that the returned view is the layout root that bind casts. The
    // caller's request to attach is carried out by addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.route_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RouteViewBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup so the break leaves it pointing at the failure. Checks
      // follow field order, so with both item_icon2 and toolbar_title absent, only item_icon2 is
      // named.
      id = R.id.button_container;
      LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.item_btn1;
      LinearLayout itemBtn1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemBtn1 == null) {
        break missingId;
      }

      id = R.id.item_btn2;
      LinearLayout itemBtn2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemBtn2 == null) {
        break missingId;
      }

      id = R.id.item_icon1;
      ImageView itemIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIcon1 == null) {
        break missingId;
      }

      id = R.id.item_icon2;
      ImageView itemIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIcon2 == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView itemSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      // The found view must be the AndroidX Toolbar class or a subclass of it, or this cast throws
      // ClassCastException.
      Toolbar settingToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new RouteViewBinding((ConstraintLayout) rootView, buttonContainer, itemBtn1, itemBtn2,
          itemIcon1, itemIcon2, itemSubtitle, itemTitle, settingToolbar, toolbarTitle);
    }
    // getResourceName turns the stored integer into its package, type and entry name, which the
    // NullPointerException message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
