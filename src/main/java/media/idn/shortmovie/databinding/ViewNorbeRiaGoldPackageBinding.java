/*
 * Binds a gold package layout made of four frames, two neon borders, gold amount text views and
 * two strike-through price views, and exposes them under ordinal field names. inflate inflates
 * R.layout.view_short_movie_gold_package and hands it to bind. bind runs fourteen lookups in a
 * fixed order, stops at the first absent child and names it in a NullPointerException.
 * thirdTxtPack and fourthTxtPack must be present but are not stored, so twelve children plus the
 * root end up on the binding.
 */
package media.idn.shortmovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNNeonBorder;
import media.idn.core.presentation.widget.textView.IDNStrikeThroughTextView;
import media.idn.shortmovie.R;

public final class ViewNorbeRiaGoldPackageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  /**
   * Set from the view with ID firstNeonBorder; secondBorder likewise comes from secondNeonBorder.
   */
  @NonNull
  public final IDNNeonBorder firstBorder;

  @NonNull
  public final IDNNeonBorder secondBorder;

  /**
   * Set from the view with ID firstTxtGold; secondText comes from secondTxtGold.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Set from firstTxtPrice; secondStrikeText comes from secondTxtPrice.
   */
  @NonNull
  public final IDNStrikeThroughTextView firstStrikeText;

  /**
   * Set from thirdTxtGold; fourthText likewise comes from fourthTxtGold.
   */
  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final IDNStrikeThroughTextView secondStrikeText;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final FrameLayout fourthFrame;

  /**
   * Several neighbouring parameters share a type: the two leading frames, the two borders, and
   * firstText with secondText. Swapping two of them still compiles and silently binds the wrong
   * view to a field.
   */
  public ViewNorbeRiaGoldPackageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull IDNNeonBorder firstBorder, @NonNull IDNNeonBorder secondBorder,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull IDNStrikeThroughTextView firstStrikeText, @NonNull AppCompatTextView thirdText,
      @NonNull IDNStrikeThroughTextView secondStrikeText, @NonNull AppCompatTextView fourthText,
      @NonNull FrameLayout thirdFrame, @NonNull FrameLayout fourthFrame) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.firstBorder = firstBorder;
    this.secondBorder = secondBorder;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstStrikeText = firstStrikeText;
    this.thirdText = thirdText;
    this.secondStrikeText = secondStrikeText;
    this.fourthText = fourthText;
    this.thirdFrame = thirdFrame;
    this.fourthFrame = fourthFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaGoldPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, the root's layout_ attributes get no LayoutParams, and the caller
    // must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.view_short_movie_gold_package, null, false));
  }

  @NonNull
  public static ViewNorbeRiaGoldPackageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first absent child. If both secondFrame and fourthTxtPack are missing,
    // the block exits at secondFrame and only that ID appears in the message. fourthTxtPack is
    // reported only once secondFrame is present.
    missingId: {
      id = R.id.firstFrame;
      FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.secondFrame;
      FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.firstNeonBorder;
      IDNNeonBorder firstNeonBorder = (IDNNeonBorder) ViewBindings.findChildViewById(rootView, id);
      if (firstNeonBorder == null) {
        break missingId;
      }

      id = R.id.secondNeonBorder;
      IDNNeonBorder secondNeonBorder = (IDNNeonBorder) ViewBindings.findChildViewById(rootView, id);
      if (secondNeonBorder == null) {
        break missingId;
      }

      id = R.id.firstTxtGold;
      TextView firstTxtGold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTxtGold == null) {
        break missingId;
      }

      id = R.id.secondTxtGold;
      TextView secondTxtGold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTxtGold == null) {
        break missingId;
      }

      id = R.id.firstTxtPrice;
      IDNStrikeThroughTextView firstTxtPrice = (IDNStrikeThroughTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (firstTxtPrice == null) {
        break missingId;
      }

      id = R.id.thirdTxtGold;
      AppCompatTextView thirdTxtGold = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTxtGold == null) {
        break missingId;
      }

      // thirdTxtPack is looked up between thirdTxtGold and secondTxtPrice only to confirm that it
      // exists. It is dropped afterwards, as fourthTxtPack is below.
      id = R.id.thirdTxtPack;
      TextView thirdTxtPack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTxtPack == null) {
        break missingId;
      }

      id = R.id.secondTxtPrice;
      IDNStrikeThroughTextView secondTxtPrice = (IDNStrikeThroughTextView) ViewBindings.findChildViewById(rootView,
          id);
      if (secondTxtPrice == null) {
        break missingId;
      }

      id = R.id.fourthTxtGold;
      AppCompatTextView fourthTxtGold = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthTxtGold == null) {
        break missingId;
      }

      id = R.id.fourthTxtPack;
      TextView fourthTxtPack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthTxtPack == null) {
        break missingId;
      }

      id = R.id.thirdFrame;
      FrameLayout thirdFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = R.id.fourthFrame;
      FrameLayout fourthFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthFrame == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all fourteen lookups succeed, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new ViewNorbeRiaGoldPackageBinding((LinearLayout) rootView, firstFrame, secondFrame,
          firstNeonBorder, secondNeonBorder, firstTxtGold, secondTxtGold, firstTxtPrice,
          thirdTxtGold, secondTxtPrice, fourthTxtGold, thirdFrame, fourthFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
