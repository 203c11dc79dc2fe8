/*
 * Wraps an inflated discount-label tree and exposes four text views and two constraint layouts as
 * typed fields. Callers either call inflate, which builds the tree and hands it to bind, or pass
 * an existing tree to bind directly. bind looks up each required child in a fixed order and stops
 * at the first one that is absent, turning its resource ID into a readable name in a
 * NullPointerException. guideline1, guideline2 and layoutX must exist for bind to succeed, but
 * only the views passed to the constructor are kept.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.shortmovie.R;
import media.idn.shortmovie.presentation.widget.DiscountLabel;

public final class ViewDiscountLabelSmallBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  public ViewDiscountLabelSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textTwo,
      @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textFour,
      @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountLabelSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent and is not attached, so the caller must add getRoot() to
    // a container itself. With no parent, layout_ attributes on the root tag get no LayoutParams
    // from this call.
    return bind(inflater.inflate(R.layout.view_discount_label_small, null, false));
  }

  @NonNull
  public static ViewDiscountLabelSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID just tried,
    // so the earliest absent view in this order is the one reported. If guideline1 and textTwo are
    // both absent, the message names guideline1 only.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // guideline1, guideline2 and layoutX are only checked for presence and then dropped.
      // Removing any of them from the layout makes bind throw, even though no field refers to
      // them.
      id = R.id.layoutX;
      DiscountLabel layoutX = (DiscountLabel) ViewBindings.findChildViewById(rootView, id);
      if (layoutX == null) {
        break missingId;
      }

      id = R.id.textOne;
      AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      AppCompatTextView textFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.topLeft;
      ConstraintLayout topLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLeft == null) {
        break missingId;
      }

      id = R.id.topRight;
      ConstraintLayout topRight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topRight == null) {
        break missingId;
      }

      // topLeft becomes layoutOne and topRight becomes layoutTwo. The RelativeLayout cast runs
      // only after every lookup passes, so a root of another type fails with ClassCastException
      // rather than the missing-view message.
      return new ViewDiscountLabelSmallBinding((RelativeLayout) rootView, textOne, textTwo,
          textThree, textFour, topLeft, topRight);
    }
    // getResourceName returns a package:type/entry string ending in, for example, id/textTwo, so
    // the message carries the XML ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
