/*
 * Binds the sheet_add_profile layout. inflate builds the tree, and bind collects four child views
 * by ID, in the order create_manually, drag_handle, import_from_file, scan_qr_code, into an
 * immutable holder whose root must be a ConstraintLayout. The first missing ID ends bind with a
 * NullPointerException naming it.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import io.nekohasekai.foxspirit.R;

public final class SheetAddProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout createManually;

  /**
   * Typed as the Material BottomSheetDragHandleView, so the view with ID drag_handle must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final LinearLayout importFromFile;

  @NonNull
  public final LinearLayout scanQrCode;

  private SheetAddProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout createManually, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull LinearLayout importFromFile, @NonNull LinearLayout scanQrCode) {
    this.rootView = rootView;
    this.createManually = createManually;
    this.dragHandle = dragHandle;
    this.importFromFile = importFromFile;
    this.scanQrCode = scanQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAddProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAddProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done separately so that the
    // returned root is the layout's own top view, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_add_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAddProfileBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the exception below, with id still set to the
    // ID that was not found. For example, with scan_qr_code absent, the first three lookups pass
    // and the message names scan_qr_code.
    missingId: {
      id = R.id.create_manually;
      LinearLayout createManually = ViewBindings.findChildViewById(rootView, id);
      if (createManually == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.import_from_file;
      LinearLayout importFromFile = ViewBindings.findChildViewById(rootView, id);
      if (importFromFile == null) {
        break missingId;
      }

      id = R.id.scan_qr_code;
      LinearLayout scanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCode == null) {
        break missingId;
      }

      return new SheetAddProfileBinding((ConstraintLayout) rootView, createManually, dragHandle,
          importFromFile, scanQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
