/*
 * Holds typed references to nine views of the login_view layout, whose root is a ConstraintLayout:
 * two EditTexts, three TextViews, a button, an image, a Toolbar and a nested ConstraintLayout.
 * inflate creates the tree and passes it to bind, which resolves the children one by one and
 * either returns a holder of all of them or throws at the first one it cannot find. The fields are
 * final and are set only through the private constructor, which bind calls after every null check,
 * so a holder never carries a null view.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

public final class LoginViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText emailInput;

  public final TextView footerText;

  public final AppCompatButton loginButton;

  public final ImageView logoImage;

  public final EditText password;

  public final TextView resetPassword;

  public final Toolbar settingToolbar;

  public final TextView toolbarTitle;

  public final ConstraintLayout topLeftLayout;

  private LoginViewBinding(ConstraintLayout rootView, EditText emailInput, TextView footerText,
      AppCompatButton loginButton, ImageView logoImage, EditText password, TextView resetPassword,
      Toolbar settingToolbar, TextView toolbarTitle, ConstraintLayout topLeftLayout) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.footerText = footerText;
    this.loginButton = loginButton;
    this.logoImage = logoImage;
    this.password = password;
    this.resetPassword = resetPassword;
    this.settingToolbar = settingToolbar;
    this.toolbarTitle = toolbarTitle;
    this.topLeftLayout = topLeftLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not given to the inflater, because attaching there would make it return
    // the parent instead of the layout root. The flag is honoured by the addView call below, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginViewBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a break leaves the block, id still holds
      // the identifier that failed. Checks follow field order, so if both email_input and password
      // are absent, only email_input is reported.
      id = R.id.email_input;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      // The found view must be an AppCompatButton or a subclass of it, otherwise this cast throws
      // ClassCastException before the null check runs.
      AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.resetPassword;
      TextView resetPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      Toolbar settingToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.top_left_layout;
      ConstraintLayout topLeftLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLeftLayout == null) {
        break missingId;
      }

      return new LoginViewBinding((ConstraintLayout) rootView, emailInput, footerText, loginButton,
          logoImage, password, resetPassword, settingToolbar, toolbarTitle, topLeftLayout);
    }
    // getResourceName turns the integer id into its full resource name, made of package, type and
    // entry, so the exception text names the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
