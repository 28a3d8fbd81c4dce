package io.nekohasekai.foxspirit.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import io.nekohasekai.foxspirit.R;

/**
 * @noinspection NullableProblems
 */
public final class VipViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView cardHalfYear;

  @NonNull
  public final CardView cardOneMonth;

  @NonNull
  public final CardView cardOneQuarter;

  @NonNull
  public final CardView cardOneYear;

  @NonNull
  public final TextView priceHalfYear;

  @NonNull
  public final TextView priceOneMonth;

  @NonNull
  public final TextView priceOneQuarter;

  @NonNull
  public final TextView priceOneYear;

  @NonNull
  public final LinearLayout topLeftLayout;

  private VipViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CardView cardHalfYear, @NonNull CardView cardOneMonth,
      @NonNull CardView cardOneQuarter, @NonNull CardView cardOneYear,
      @NonNull TextView priceHalfYear, @NonNull TextView priceOneMonth,
      @NonNull TextView priceOneQuarter, @NonNull TextView priceOneYear,
      @NonNull LinearLayout topLeftLayout) {
    this.rootView = rootView;
    this.back = back;
    this.cardHalfYear = cardHalfYear;
    this.cardOneMonth = cardOneMonth;
    this.cardOneQuarter = cardOneQuarter;
    this.cardOneYear = cardOneYear;
    this.priceHalfYear = priceHalfYear;
    this.priceOneMonth = priceOneMonth;
    this.priceOneQuarter = priceOneQuarter;
    this.priceOneYear = priceOneYear;
    this.topLeftLayout = topLeftLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.vip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipViewBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error message.
    int id;
    // Ten lookups run in field order, which is alphabetical by id. The first null stops the block,
    // and only that id is reported.
    missingId: {
      id = R.id.back;
      // A view of another widget type under this id throws ClassCastException instead of the
      // missing-view error.
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.card_half_year;
      // Each card id has a price id with the same suffix. All eight are required, or binding
      // fails.
      CardView cardHalfYear = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardHalfYear == null) {
        break missingId;
      }

      id = R.id.card_one_month;
      CardView cardOneMonth = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardOneMonth == null) {
        break missingId;
      }

      id = R.id.card_one_quarter;
      CardView cardOneQuarter = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardOneQuarter == null) {
        break missingId;
      }

      id = R.id.card_one_year;
      CardView cardOneYear = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardOneYear == null) {
        break missingId;
      }

      id = R.id.price_half_year;
      TextView priceHalfYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceHalfYear == null) {
        break missingId;
      }

      id = R.id.price_one_month;
      TextView priceOneMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceOneMonth == null) {
        break missingId;
      }

      id = R.id.price_one_quarter;
      TextView priceOneQuarter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceOneQuarter == null) {
        break missingId;
      }

      id = R.id.price_one_year;
      TextView priceOneYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceOneYear == null) {
        break missingId;
      }

      id = R.id.top_left_layout;
      LinearLayout topLeftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLeftLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new VipViewBinding((LinearLayout) rootView, back, cardHalfYear, cardOneMonth,
          cardOneQuarter, cardOneYear, priceHalfYear, priceOneMonth, priceOneQuarter,
          priceOneYear, topLeftLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
