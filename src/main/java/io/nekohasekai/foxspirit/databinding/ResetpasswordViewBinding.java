/*
 * Binds the resetpassword_view layout, a ConstraintLayout root with eleven required children, to a
 * holder that exposes each child as a typed final field. Inflation and binding run in sequence:
 * inflate creates the tree and may add it to a parent, then bind finds each child by id. bind
 * stops at the first absent child with a NullPointerException naming it, and otherwise builds the
 * holder. The lookup order in bind matches both the field order and the constructor's parameter
 * order.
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

public final class ResetpasswordViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText emailInput;

  public final TextView footerText;

  public final TextView getVerificationCodeButton;

  /**
   * This field is typed as AppCompatButton, so the view under the loginButton id must be that
   * class or a subclass, or the cast in bind throws ClassCastException.
   */
  public final AppCompatButton loginButton;

  public final ImageView logoImage;

  public final EditText password;

  /**
   * This is distinct from password, and both ids must be present for bind to succeed. A single
   * EditText cannot stand in for both.
   */
  public final EditText password2;

  public final Toolbar settingToolbar;

  public final TextView toolbarTitle;

  public final ConstraintLayout topLeftLayout;

  public final EditText verificationCodeInput;

  private ResetpasswordViewBinding(ConstraintLayout rootView, EditText emailInput,
      TextView footerText, TextView getVerificationCodeButton, AppCompatButton loginButton,
      ImageView logoImage, EditText password, EditText password2, Toolbar settingToolbar,
      TextView toolbarTitle, ConstraintLayout topLeftLayout, EditText verificationCodeInput) {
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

  public static ResetpasswordViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ResetpasswordViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is kept false so that the inflater returns this layout's root rather than parent. The
    // later addView performs the attachment and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.resetpassword_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResetpasswordViewBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing id in place. With only
      // verification_code_input missing, all ten earlier lookups succeed and the message names
      // that last entry.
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
      // The lookup accepts any TextView under this id, since the field is not a button type.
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

      // The cast of the root happens after every child is found, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view message.
      return new ResetpasswordViewBinding((ConstraintLayout) rootView, emailInput, footerText,
          getVerificationCodeButton, loginButton, logoImage, password, password2, settingToolbar,
          toolbarTitle, topLeftLayout, verificationCodeInput);
    }
    // The stored id is turned into its full resource name, so the message is readable without
    // looking up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
