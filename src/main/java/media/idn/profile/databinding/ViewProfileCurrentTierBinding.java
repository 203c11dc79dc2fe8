/*
 * Binds the view_profile_current_tier layout: a CurrentTierProgressBar, three TextViews and an
 * inner CardView beneath a CardView root. bind looks up five IDs in order and builds the binding
 * only when each one is present. On the first absent ID it throws a NullPointerException carrying
 * that ID's resource name. inflate inflates the layout with no parent and hands the result to
 * bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.profile.R;
import media.idn.profile.presentation.widget.usertierprogress.views.CurrentTierProgressBar;

public final class ViewProfileCurrentTierBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final CurrentTierProgressBar tierProgressBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * This CardView is distinct from root: it is found by the card ID inside the layout, although
   * both fields share the CardView type.
   */
  @NonNull
  public final CardView card;

  public ViewProfileCurrentTierBinding(@NonNull CardView root,
      @NonNull CurrentTierProgressBar tierProgressBar, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull CardView card) {
    this.root = root;
    this.tierProgressBar = tierProgressBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.card = card;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ViewProfileCurrentTierBinding bind(@NonNull View rootView) {
    // If current_tier_progress_bar is missing, id is R.id.current_tier_progress_bar when the block
    // exits, and none of the text views are looked up.
    int id;
    missingId: {
      id = R.id.current_tier_progress_bar;
      CurrentTierProgressBar tierProgressBar = ViewBindings.findChildViewById(rootView, R.id.current_tier_progress_bar);
      if (tierProgressBar == null) {
        break missingId;
      }

      id = R.id.tier_first_text;
      // firstText, secondText and thirdText map to tier_first_text, tier_second_text and
      // tier_third_text, and the error message uses these ID names.
      TextView firstText = ViewBindings.findChildViewById(rootView, R.id.tier_first_text);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tier_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.tier_second_text);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tier_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, R.id.tier_third_text);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, R.id.card);
      if (card == null) {
        break missingId;
      }

      // The root is cast to CardView after every lookup succeeds, so a root of another type throws
      // ClassCastException here.
      return new ViewProfileCurrentTierBinding((CardView) rootView, tierProgressBar, firstText,
          secondText, thirdText, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewProfileCurrentTierBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.view_profile_current_tier, null, false);
    return bind(view);
  }
}
