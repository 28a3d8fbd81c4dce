/*
 * Gives typed access to the views of the setting_view layout. inflate builds the view tree from
 * R.layout.setting_view and hands its root to bind, which looks up eighteen child views by ID and
 * stores them, with the root, in one immutable holder. bind can also be called alone on a root
 * inflated elsewhere. The lookups run in a fixed order, and the first ID not found stops the
 * process with a NullPointerException naming that ID, so a binding object exists only when every
 * view is present. The root must be a ConstraintLayout, because bind casts it.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.nekohasekai.foxspirit.R;

/**
 * Holds one reference per ID in the layout. Every field is final and set once by the private
 * constructor, so the only way to get an instance is through inflate or bind.
 */
public final class SettingViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer1;

  @NonNull
  public final LinearLayout buttonContainer2;

  @NonNull
  public final LinearLayout buttonContainer3;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final ImageView buttonIcon2;

  @NonNull
  public final ImageView buttonIconUpdateVersion;

  @NonNull
  public final LinearLayout itemBtn;

  @NonNull
  public final LinearLayout itemBtn2;

  @NonNull
  public final LinearLayout itemBtnUpdateVersion;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemTitle2;

  @NonNull
  public final TextView itemTitleUpdateVersion;

  @NonNull
  public final LinearLayout llUpdateVersion;

  @NonNull
  public final TextView modeName;

  @NonNull
  public final TextView modeName2;

  @NonNull
  public final TextView modeNameUpdateVersion;

  @NonNull
  public final Toolbar settingToolbar;

  @NonNull
  public final TextView toolbarTitle;

  private SettingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer1, @NonNull LinearLayout buttonContainer2,
      @NonNull LinearLayout buttonContainer3, @NonNull ImageView buttonIcon,
      @NonNull ImageView buttonIcon2, @NonNull ImageView buttonIconUpdateVersion,
      @NonNull LinearLayout itemBtn, @NonNull LinearLayout itemBtn2,
      @NonNull LinearLayout itemBtnUpdateVersion, @NonNull TextView itemTitle,
      @NonNull TextView itemTitle2, @NonNull TextView itemTitleUpdateVersion,
      @NonNull LinearLayout llUpdateVersion, @NonNull TextView modeName,
      @NonNull TextView modeName2, @NonNull TextView modeNameUpdateVersion,
      @NonNull Toolbar settingToolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.buttonContainer1 = buttonContainer1;
    this.buttonContainer2 = buttonContainer2;
    this.buttonContainer3 = buttonContainer3;
    this.buttonIcon = buttonIcon;
    this.buttonIcon2 = buttonIcon2;
    this.buttonIconUpdateVersion = buttonIconUpdateVersion;
    this.itemBtn = itemBtn;
    this.itemBtn2 = itemBtn2;
    this.itemBtnUpdateVersion = itemBtnUpdateVersion;
    this.itemTitle = itemTitle;
    this.itemTitle2 = itemTitle2;
    this.itemTitleUpdateVersion = itemTitleUpdateVersion;
    this.llUpdateVersion = llUpdateVersion;
    this.modeName = modeName;
    this.modeName2 = modeName2;
    this.modeNameUpdateVersion = modeNameUpdateVersion;
    this.settingToolbar = settingToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the exact view that was passed to bind, so the binding's root and the inflated tree
   * are the same object.
   */
  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from the XML are not turned into
   * layout parameters and nothing is attached; the caller must place getRoot() itself.
   */
  public static @NonNull SettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull SettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent is used only to build the root's
    // layout parameters and the call returns the layout's own top view rather than the parent; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.setting_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an ID is missing, bind throws while the root is already
    // added to parent.
    return bind(root);
  }

  public static @NonNull SettingViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID that was not found.
    int id;
    // Labeled block that gives every failed lookup a single exit: each break skips the remaining
    // lookups and the return, and falls through to the exception below.
    missingId: {
      // ViewBindings.findChildViewById searches below the root, not the root itself, and returns
      // null when no view has the ID; the result is cast to the declared type on assignment, so a
      // view of another class with this ID fails with ClassCastException.
      id = R.id.button_container1;
      LinearLayout buttonContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer1 == null) {
        break missingId;
      }

      id = R.id.button_container2;
      LinearLayout buttonContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer2 == null) {
        break missingId;
      }

      id = R.id.button_container3;
      LinearLayout buttonContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer3 == null) {
        break missingId;
      }

      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.button_icon2;
      ImageView buttonIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon2 == null) {
        break missingId;
      }

      id = R.id.button_icon_update_version;
      ImageView buttonIconUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconUpdateVersion == null) {
        break missingId;
      }

      id = R.id.item_btn;
      LinearLayout itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
        break missingId;
      }

      id = R.id.item_btn2;
      LinearLayout itemBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn2 == null) {
        break missingId;
      }

      id = R.id.item_btn_update_version;
      LinearLayout itemBtnUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemBtnUpdateVersion == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_title2;
      TextView itemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle2 == null) {
        break missingId;
      }

      id = R.id.item_title_update_version;
      TextView itemTitleUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleUpdateVersion == null) {
        break missingId;
      }

      id = R.id.ll_update_version;
      LinearLayout llUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateVersion == null) {
        break missingId;
      }

      id = R.id.mode_name;
      TextView modeName = ViewBindings.findChildViewById(rootView, id);
      if (modeName == null) {
        break missingId;
      }

      id = R.id.mode_name2;
      TextView modeName2 = ViewBindings.findChildViewById(rootView, id);
      if (modeName2 == null) {
        break missingId;
      }

      id = R.id.mode_name_update_version;
      TextView modeNameUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (modeNameUpdateVersion == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      Toolbar settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all the lookups have passed.
      return new SettingViewBinding((ConstraintLayout) rootView, buttonContainer1,
          buttonContainer2, buttonContainer3, buttonIcon, buttonIcon2, buttonIconUpdateVersion,
          itemBtn, itemBtn2, itemBtnUpdateVersion, itemTitle, itemTitle2, itemTitleUpdateVersion,
          llUpdateVersion, modeName, modeName2, modeNameUpdateVersion, settingToolbar, toolbarTitle
          );
    }
    // Example: if item_title2 is absent, the lookups stop right after item_title succeeds, id
    // holds R.id.item_title2, and getResourceName turns it into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException instead of returning null, so the @NonNull return of bind
    // holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
