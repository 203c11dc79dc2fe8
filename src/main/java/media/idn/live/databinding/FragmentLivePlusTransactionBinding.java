/*
 * Binds a tree rooted at a ConstraintLayout and exposes thirteen of its children: an IDNButton, a
 * CardView, an AppCompatImageView, two LottieAnimationViews, a TableRow, six TextViews and a plain
 * View. inflate parses the layout with no parent and passes the result to bind. bind checks the
 * thirteen ids in a fixed order and either builds the binding with every child it found or throws
 * NullPointerException naming the first missing id.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import media.idn.core.presentation.widget.IDNButton;

public final class FragmentLivePlusTransactionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IDNButton actionButton;

  @NonNull
  public final CardView transactionCard;

  @NonNull
  public final AppCompatImageView statusIcon;

  /**
   * The two LottieAnimationView fields are told apart only by their ids in bind. Exchanging them
   * in the constructor call compiles without complaint.
   */
  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TableRow detailRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView referenceText;

  /**
   * This field is typed as plain View, so any view class under this id is accepted. Every other
   * child field demands its declared class and throws ClassCastException on a mismatch.
   */
  @NonNull
  public final View dividerView;

  /**
   * Six parameters are TextView, and the constructor checks nothing. The arguments therefore have
   * to follow the field order, or text shows up in the wrong view with no error.
   */
  public FragmentLivePlusTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNButton actionButton, @NonNull CardView transactionCard,
      @NonNull AppCompatImageView statusIcon, @NonNull LottieAnimationView successAnimation,
      @NonNull LottieAnimationView loadingAnimation, @NonNull TableRow detailRow,
      @NonNull TextView titleText, @NonNull TextView dateText, @NonNull TextView amountText,
      @NonNull TextView feeText, @NonNull TextView totalText, @NonNull TextView referenceText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.transactionCard = transactionCard;
    this.statusIcon = statusIcon;
    this.successAnimation = successAnimation;
    this.loadingAnimation = loadingAnimation;
    this.detailRow = detailRow;
    this.titleText = titleText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.feeText = feeText;
    this.totalText = totalText;
    this.referenceText = referenceText;
    this.dividerView = dividerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePlusTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent and is not attached. The caller must attach
    // getRoot() to a container.
    return bind(inflater.inflate(2131558591, null, false));
  }

  @NonNull
  public static FragmentLivePlusTransactionBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Leaving this block by break keeps id set to the lookup that returned null, and the code
    // after the block reports it. A successful pass always exits through the return instead.
    missingId: {
      id = 2131362037;
      // The first lookup also fails, with this id reported, when rootView is not a ViewGroup,
      // because findChildViewById then returns null at once.
      IDNButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362322;
      CardView transactionCard = ViewBindings.findChildViewById(rootView, id);
      if (transactionCard == null) {
        break missingId;
      }

      id = 2131362755;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = 2131363012;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = 2131363018;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = 2131363829;
      TableRow detailRow = ViewBindings.findChildViewById(rootView, id);
      if (detailRow == null) {
        break missingId;
      }

      id = 2131363897;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363930;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131364020;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131364110;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = 2131364137;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = 2131364138;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = 2131364268;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast only after all thirteen children are found, so a wrong root type raises
      // ClassCastException rather than the missing-view error.
      return new FragmentLivePlusTransactionBinding((ConstraintLayout) rootView, actionButton,
          transactionCard, statusIcon, successAnimation, loadingAnimation, detailRow, titleText,
          dateText, amountText, feeText, totalText, referenceText, dividerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // the error is thrown as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
