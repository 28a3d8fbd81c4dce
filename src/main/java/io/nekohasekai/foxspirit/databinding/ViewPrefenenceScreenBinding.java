package io.nekohasekai.foxspirit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

/**
 * @noinspection NullableProblems
 */
public final class ViewPrefenenceScreenBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewPrefenenceScreenBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrefenenceScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrefenenceScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps parent's layout params. Attaching happens below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_prefenence_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrefenenceScreenBinding bind(@NonNull View rootView) {
    // Casting null does not fail, so without this check a binding holding null fields would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is itself the RecyclerView, so no child lookup is done. A root of any other
    // type throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewPrefenenceScreenBinding((RecyclerView) rootView, recyclerView);
  }
}
