/*
 * Binds the view_clash_mode_button layout, a LinearLayout whose root also serves as the
 * clashModeButton field, with one TextView child found by ID. inflate builds the tree and bind
 * wraps it; if the child ID is missing, bind throws a NullPointerException naming it.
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
import android.widget.TextView;

import io.nekohasekai.foxspirit.R;

public final class ViewClashModeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so listeners set on it apply to the whole
   * inflated view.
   */
  @NonNull
  public final LinearLayout clashModeButton;

  @NonNull
  public final TextView clashModeButtonText;

  private ViewClashModeButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clashModeButton, @NonNull TextView clashModeButtonText) {
    this.rootView = rootView;
    this.clashModeButton = clashModeButton;
    this.clashModeButtonText = clashModeButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClashModeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClashModeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_clash_mode_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClashModeButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned from the root by a cast, since findChildViewById skips the root; the cast throws
      // ClassCastException if the top element is not a LinearLayout.
      LinearLayout clashModeButton = (LinearLayout) rootView;

      // The only lookup, so a failure always reports clash_mode_button_text.
      id = R.id.clash_mode_button_text;
      TextView clashModeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (clashModeButtonText == null) {
        break missingId;
      }

      return new ViewClashModeButtonBinding((LinearLayout) rootView, clashModeButton,
          clashModeButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
