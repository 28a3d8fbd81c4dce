/*
 * Collects typed references to the eleven child views of the register_view layout, whose root is a
 * ConstraintLayout: four EditTexts, three TextViews, a button, an image, a Toolbar and a nested
 * ConstraintLayout. Both inflate overloads end in bind, which resolves the children in field
 * order. It either returns a holder of all of them plus the root, or throws a NullPointerException
 * at the first one it cannot find. The fields are final and set only by the private constructor,
 * so every view in a returned holder is non-null.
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

public final class RegisterViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText emailInput;

  public final TextView footerText;

  /**
   * This field is declared as a plain TextView, not a button class, so the cast in bind accepts
   * any TextView or subclass placed under this id.
   */
  public final TextView getVerificationCodeButton;

  public final AppCompatButton loginButton;

  public final ImageView logoImage;

  public final EditText password;

  /**
   * This is a second EditText, separate from password. bind requires both, so a layout that
   * defines only one of them fails.
   */
  public final EditText password2;

  public final Toolbar settingToolbar;

  public final TextView toolbarTitle;

  public final ConstraintLayout topLeftLayout;

  public final EditText verificationCodeInput;

  private RegisterViewBinding(ConstraintLayout rootView, EditText emailInput, TextView footerText,
      TextView getVerificationCodeButton, AppCompatButton loginButton, ImageView logoImage,
      EditText password, EditText password2, Toolbar settingToolbar, TextView toolbarTitle,
      ConstraintLayout topLeftLayout, EditText verificationCodeInput) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.footerText = footerText;
    this.getVerificationCodeButton = getVerificationCodeButton;
    this.loginButton = loginButton;
    this.logoImage = logoImage;
    this.password = password;
    this.password2 = password2;
    this.settingToolbar = settingToolbar;
    this.toolbarTitle = toolbarTitle;
    this.topLeftLayout = topLeftLayout;
    this.verificationCodeInput = verificationCodeInput;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RegisterViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RegisterViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of the parent, and
    // bind must receive that root. The caller's flag is honoured afterwards by addView, and
    // passing true with a null parent makes that call throw.
    View root = inflater.inflate(R.layout.register_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegisterViewBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order. If verification_code_input and email_input are both absent, the
      // break happens at email_input and only that name appears in the message.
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

      id = R.id.getVerificationCodeButton;
      TextView getVerificationCodeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getVerificationCodeButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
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

      id = R.id.password2;
      EditText password2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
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

      id = R.id.verification_code_input;
      EditText verificationCodeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven lookups have succeeded,
      // so a wrong root type shows up as ClassCastException.
      return new RegisterViewBinding((ConstraintLayout) rootView, emailInput, footerText,
          getVerificationCodeButton, loginButton, logoImage, password, password2, settingToolbar,
          toolbarTitle, topLeftLayout, verificationCodeInput);
    }
    // The id left by the last assignment before the break is turned into its full resource name,
    // so the exception names the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
