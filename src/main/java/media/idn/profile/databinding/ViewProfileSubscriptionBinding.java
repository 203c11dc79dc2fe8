/*
 * Holds direct references to a subscription card layout: a RelativeLayout root with two CardViews
 * and three AppCompatTextViews. Callers either call inflate, which builds the tree and passes it
 * to bind, or hand an already inflated tree straight to bind. bind resolves the five children by
 * id in a fixed order. It calls the constructor only when all five are found, and otherwise throws
 * before any binding exists, so a returned binding never has a null field.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewProfileSubscriptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardPrimary;

  @NonNull
  public final CardView cardSecondary;

  @NonNull
  public final AppCompatTextView textPrimary;

  @NonNull
  public final AppCompatTextView textSecondary;

  @NonNull
  public final AppCompatTextView textTertiary;

  public ViewProfileSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardPrimary, @NonNull CardView cardSecondary,
      @NonNull AppCompatTextView textPrimary, @NonNull AppCompatTextView textSecondary,
      @NonNull AppCompatTextView textTertiary) {
    this.rootView = rootView;
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
    this.textTertiary = textTertiary;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached. The caller must add getRoot() to
    // a container itself, and without a parent the inflater creates no LayoutParams from the root
    // element's layout attributes.
    return bind(inflater.inflate(2131559001, null, false));
  }

  @NonNull
  public static ViewProfileSubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed; reaching the return means every lookup succeeded.
    missingId: {
      id = 2131362320;
      CardView cardPrimary = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimary == null) {
        break missingId;
      }

      id = 2131362321;
      CardView cardSecondary = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondary == null) {
        break missingId;
      }

      id = 2131364081;
      AppCompatTextView textPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = 2131364082;
      AppCompatTextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      id = 2131364083;
      AppCompatTextView textTertiary = ViewBindings.findChildViewById(rootView, id);
      if (textTertiary == null) {
        break missingId;
      }

      // The root is not looked up by id but cast, so a tree whose root is not a RelativeLayout
      // throws ClassCastException here even when all five children exist.
      return new ViewProfileSubscriptionBinding((RelativeLayout) rootView, cardPrimary,
          cardSecondary, textPrimary, textSecondary, textTertiary);
    }
    // Example: if the first CardView is found but the second lookup returns null, id still holds
    // the second card's id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
