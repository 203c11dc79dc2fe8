/*
 * Binds one subscription option item, a ConstraintLayout holding six text views and a
 * LinearLayout. bind checks the seven ids in a fixed order and stops at the first one not found,
 * so the thrown message names only that id even if later ones are also absent. The price field
 * uses IDNStrikeThroughTextView, so the view under that id must be assignable to that class for
 * the lookup to succeed.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.textView.IDNStrikeThroughTextView;
import media.idn.norberia.R;

public final class ItemSubscriptionOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All references are final and public, so callers read them directly; none can be reassigned to
   * another view after bind.
   */
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final TextView tvDiscountRate;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final IDNStrikeThroughTextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vBgDiscount;

  private ItemSubscriptionOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDescription, @NonNull TextView tvDiscountLabel,
      @NonNull TextView tvDiscountRate, @NonNull TextView tvFinalPrice,
      @NonNull IDNStrikeThroughTextView tvPrice, @NonNull TextView tvTitle,
      @NonNull LinearLayout vBgDiscount) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvDiscountRate = tvDiscountRate;
    this.tvFinalPrice = tvFinalPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.vBgDiscount = vBgDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is a separate step done
    // before bind runs, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.item_subscription_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionOptionBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDiscountLabel;
      TextView tvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tvDiscountRate;
      TextView tvDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountRate == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      // A view found under tvPrice that is not an IDNStrikeThroughTextView causes a
      // ClassCastException at this assignment, not the missing-view error.
      IDNStrikeThroughTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBgDiscount;
      LinearLayout vBgDiscount = ViewBindings.findChildViewById(rootView, id);
      if (vBgDiscount == null) {
        break missingId;
      }

      // Reached only once all seven lookups returned non-null, so every field passed to the
      // constructor is set.
      return new ItemSubscriptionOptionBinding((ConstraintLayout) rootView, tvDescription,
          tvDiscountLabel, tvDiscountRate, tvFinalPrice, tvPrice, tvTitle, vBgDiscount);
    }
    // id here is the last id assigned before the break, e.g. R.id.tvFinalPrice when the first
    // three lookups succeed and the fourth fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
