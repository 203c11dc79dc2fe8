/*
 * Binds the view_profile_balance layout, exposing two MaterialCardViews, a SkeletonLayout, two
 * TextViews, an IDNTooltip and a LinearLayout over a FrameLayout root. bind checks eleven IDs in a
 * fixed order and throws a NullPointerException naming the first absent one; it builds the binding
 * only when all eleven exist. Four of the checked views, the two inner cards and the two coin
 * icons, must be present for binding to succeed but are not kept as fields. inflate creates the
 * layout without a parent and delegates to bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.card.MaterialCardView;

import media.idn.core.presentation.widget.IDNTooltip;
import media.idn.profile.R;

public final class ViewProfileBalanceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final SkeletonLayout skeleton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final IDNTooltip tooltip;

  @NonNull
  public final LinearLayout container;

  public ViewProfileBalanceBinding(@NonNull FrameLayout root,
      @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard,
      @NonNull SkeletonLayout skeleton, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull IDNTooltip tooltip, @NonNull LinearLayout container) {
    this.root = root;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.skeleton = skeleton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.tooltip = tooltip;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ViewProfileBalanceBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, and that is the ID the message after the
    // block reports.
    int id;
    missingId: {
      id = R.id.first_card;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, R.id.first_card);
      if (firstCard == null) {
        break missingId;
      }

      // Both inner cards are checked between first_card and second_card, so a layout that lacks
      // second_card and also an inner card reports the inner card first.
      id = R.id.first_inner_card;
      MaterialCardView firstInnerCard = ViewBindings.findChildViewById(rootView, R.id.first_inner_card);
      if (firstInnerCard == null) {
        break missingId;
      }

      id = R.id.second_inner_card;
      MaterialCardView secondInnerCard = ViewBindings.findChildViewById(rootView, R.id.second_inner_card);
      if (secondInnerCard == null) {
        break missingId;
      }

      id = R.id.second_card;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, R.id.second_card);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.first_coins_icon;
      ImageView firstCoinsIcon = ViewBindings.findChildViewById(rootView, R.id.first_coins_icon);
      if (firstCoinsIcon == null) {
        break missingId;
      }

      id = R.id.second_coins_icon;
      ImageView secondCoinsIcon = ViewBindings.findChildViewById(rootView, R.id.second_coins_icon);
      if (secondCoinsIcon == null) {
        break missingId;
      }

      // The field names drop the balance_ prefix of their IDs, and the error message uses the ID,
      // for example balance_skeleton, not the field name.
      id = R.id.balance_skeleton;
      SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, R.id.balance_skeleton);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.balance_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, R.id.balance_first_text);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.balance_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.balance_second_text);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tooltip;
      IDNTooltip tooltip = ViewBindings.findChildViewById(rootView, R.id.tooltip);
      if (tooltip == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eleven lookups pass, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-ID error.
      return new ViewProfileBalanceBinding((FrameLayout) rootView, firstCard, secondCard, skeleton,
          firstText, secondText, tooltip, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewProfileBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToRoot is false and there is no parent, so the returned root stays detached until the
    // caller adds getRoot() to a container.
    View view = inflater.inflate(R.layout.view_profile_balance, null, false);
    return bind(view);
  }
}
