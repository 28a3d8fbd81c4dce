/*
 * Binds the activity_qr_scan layout, rooted at a FrameLayout, to a camera PreviewView and a
 * LinearLayout with id progress. inflate builds the tree and passes it to bind. bind checks both
 * ids before constructing and otherwise throws with the missing id's resource name.
 */
package io.nekohasekai.foxspirit.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LinearLayout progress;

  private ActivityQrScanBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView,
      @NonNull LinearLayout progress) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // previewView is checked before progress, so if both are absent the error names previewView.
      id = R.id.previewView;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progress;
      // Here progress is a LinearLayout, unlike the LinearProgressIndicator that other layouts
      // bind to the same id.
      LinearLayout progress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityQrScanBinding((FrameLayout) rootView, previewView, progress);
    }
    // id still holds whichever of the two lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
