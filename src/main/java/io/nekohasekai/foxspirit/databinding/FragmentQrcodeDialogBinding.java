/*
 * Inflates fragment_qrcode_dialog and looks up its qr_code and qrcode_layout views, handing them
 * out as fields. inflate always goes through bind, and bind either finds both views or throws
 * naming the first one missing.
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.nekohasekai.foxspirit.R;

/**
 * Binds the fragment_qrcode_dialog layout. qrcodeLayout is a child of the root CoordinatorLayout,
 * so BottomSheetBehavior.from(qrcodeLayout) finds the behavior declared on it.
 */
public final class FragmentQrcodeDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final LinearLayout qrcodeLayout;

  private FragmentQrcodeDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView qrCode, @NonNull LinearLayout qrcodeLayout) {
    this.rootView = rootView;
    this.qrCode = qrCode;
    this.qrcodeLayout = qrcodeLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is the layout's own view rather than the parent; attaching
    // happens below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_qrcode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrcodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so the error names the view that broke out: with qr_code
    // found and qrcode_layout missing, the message names qrcode_layout.
    missingId: {
      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrcode_layout;
      LinearLayout qrcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws.
      return new FragmentQrcodeDialogBinding((CoordinatorLayout) rootView, qrCode, qrcodeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
