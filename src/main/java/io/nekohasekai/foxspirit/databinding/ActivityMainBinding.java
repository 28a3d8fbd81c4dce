/*
 * Inflates or wraps the activity_main layout, whose root is a DrawerLayout, and exposes 22 public
 * view fields, one of which is the root itself. Both inflate overloads build the view tree and
 * hand it to bind, which looks up each required view by id in a fixed order. Only when every
 * lookup succeeds does bind pass the views to the private constructor, the one place an instance
 * is made. If a lookup fails, bind resolves the failing id to its resource name and throws instead
 * of returning a partial binding. All fields are final, so one instance stays tied to one inflated
 * tree.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned through getRoot. It is the same object as the public drawerLayout field, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final ImageView buttonIcon2;

  @NonNull
  public final TextView buttonLogin;

  @NonNull
  public final TextView buttonLogout;

  @NonNull
  public final TextView buttonRegister;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same reference that
   * getRoot() returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView menuBtn1;

  @NonNull
  public final TextView menuBtn2;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final LinearLayout menuItem1;

  @NonNull
  public final LinearLayout menuItem2;

  @NonNull
  public final ImageView menuItemIcon1;

  @NonNull
  public final ImageView menuItemIcon2;

  @NonNull
  public final ImageView myImageView;

  @NonNull
  public final LinearLayout navigationDrawer;

  @NonNull
  public final LinearLayout nodeSelected;

  @NonNull
  public final WebView nodelistWebviewSubResolve;

  @NonNull
  public final TextView proxyModeText;

  @NonNull
  public final TextView proxyModeText2;

  @NonNull
  public final LinearLayout routeMode;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ImageView buttonIcon,
      @NonNull ImageView buttonIcon2, @NonNull TextView buttonLogin, @NonNull TextView buttonLogout,
      @NonNull TextView buttonRegister, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView menuBtn1, @NonNull TextView menuBtn2, @NonNull ImageView menuButton,
      @NonNull LinearLayout menuItem1, @NonNull LinearLayout menuItem2,
      @NonNull ImageView menuItemIcon1, @NonNull ImageView menuItemIcon2,
      @NonNull ImageView myImageView, @NonNull LinearLayout navigationDrawer,
      @NonNull LinearLayout nodeSelected, @NonNull WebView nodelistWebviewSubResolve,
      @NonNull TextView proxyModeText, @NonNull TextView proxyModeText2,
      @NonNull LinearLayout routeMode, @NonNull TextView textView, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonIcon2 = buttonIcon2;
    this.buttonLogin = buttonLogin;
    this.buttonLogout = buttonLogout;
    this.buttonRegister = buttonRegister;
    this.drawerLayout = drawerLayout;
    this.menuBtn1 = menuBtn1;
    this.menuBtn2 = menuBtn2;
    this.menuButton = menuButton;
    this.menuItem1 = menuItem1;
    this.menuItem2 = menuItem2;
    this.menuItemIcon1 = menuItemIcon1;
    this.menuItemIcon2 = menuItemIcon2;
    this.myImageView = myImageView;
    this.navigationDrawer = navigationDrawer;
    this.nodeSelected = nodeSelected;
    this.nodelistWebviewSubResolve = nodelistWebviewSubResolve;
    this.proxyModeText = proxyModeText;
    this.proxyModeText2 = proxyModeText2;
    this.routeMode = routeMode;
    this.textView = textView;
    this.title = title;
  }

  /**
   * Returns the DrawerLayout given to the constructor, narrowed from View so callers can use
   * drawer methods without casting.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout params from the XML get no
   * container to be resolved against.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since it is then
   * dereferenced to add the view.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params, while
    // attaching stays under the explicit control of the branch below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree. A child of the wrong class throws ClassCastException at its
   * own cast, and a root that is not a DrawerLayout throws at the cast further down.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a break leaves the block it still identifies
    // the view that was missing.
    int id;
    // The labeled block lets each of the 21 failed-lookup checks jump with one break to the single
    // error path below, instead of throwing at every check.
    missingId: {
      id = R.id.buttonIcon;
      ImageView buttonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.buttonIcon2;
      ImageView buttonIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon2 == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      TextView buttonLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.buttonLogout;
      TextView buttonLogout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      TextView buttonRegister = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      // No lookup or null check here, because the root is the drawer. This cast throws
      // ClassCastException, rather than breaking, if the root is some other type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.menuBtn1;
      TextView menuBtn1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuBtn1 == null) {
        break missingId;
      }

      id = R.id.menuBtn2;
      TextView menuBtn2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuBtn2 == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.menuItem1;
      LinearLayout menuItem1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuItem1 == null) {
        break missingId;
      }

      id = R.id.menuItem2;
      LinearLayout menuItem2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuItem2 == null) {
        break missingId;
      }

      id = R.id.menuItemIcon1;
      ImageView menuItemIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon1 == null) {
        break missingId;
      }

      id = R.id.menuItemIcon2;
      ImageView menuItemIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon2 == null) {
        break missingId;
      }

      id = R.id.myImageView;
      ImageView myImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (myImageView == null) {
        break missingId;
      }

      id = R.id.navigationDrawer;
      LinearLayout navigationDrawer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.nodeSelected;
      LinearLayout nodeSelected = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nodeSelected == null) {
        break missingId;
      }

      id = R.id.nodelistWebviewSubResolve;
      WebView nodelistWebviewSubResolve = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (nodelistWebviewSubResolve == null) {
        break missingId;
      }

      id = R.id.proxyModeText;
      TextView proxyModeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (proxyModeText == null) {
        break missingId;
      }

      id = R.id.proxyModeText2;
      TextView proxyModeText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (proxyModeText2 == null) {
        break missingId;
      }

      id = R.id.routeMode;
      LinearLayout routeMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeMode == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null. The root is cast again for the
      // rootView parameter, giving the same object as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, buttonIcon, buttonIcon2, buttonLogin,
          buttonLogout, buttonRegister, drawerLayout, menuBtn1, menuBtn2, menuButton, menuItem1,
          menuItem2, menuItemIcon1, menuItemIcon2, myImageView, navigationDrawer, nodeSelected,
          nodelistWebviewSubResolve, proxyModeText, proxyModeText2, routeMode, textView, title);
    }
    // Turns the integer id left by the failed step into its package:id/entry name. For example, a
    // missing title view reports the name of R.id.title rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The local String shares the label's name without conflict, because Java keeps labels in a
    // separate namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
