/*
 * View binding for a ConstraintLayout-rooted layout. bind requires ten children, checked one by
 * one in a fixed order, and keeps five of them plus the root. Each id is stored in id before its
 * lookup, so when a lookup returns null the labelled block is left and the NullPointerException
 * names exactly the view that was not found. Children that are checked but not kept must still
 * exist for bind to return.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryQuizDetailShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPublisher;

  @NonNull
  public final AppCompatImageView ivCoverBlur;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatTextView tvExcerpt;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public static StoryQuizDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with a null parent and left detached.
    return bind(inflater.inflate(2131558850, null, false));
  }

  @NonNull
  public static StoryQuizDetailShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362134;
      CardView cvMain = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      // The root is cast after the card view check. A missing card is therefore reported as a
      // missing view even when the root is not a ConstraintLayout, while a wrong root with the
      // card present throws ClassCastException here.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = 2131362587;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362734;
      AppCompatImageView quizCategoryImageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (quizCategoryImageOne == null) {
        break missingId;
      }

      // For example, if this lookup fails, the ids from 2131362798 through 2131364110 are not
      // checked at all.
      id = 2131362760;
      AppCompatImageView quizCategoryImageThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (quizCategoryImageThree == null) {
        break missingId;
      }

      id = 2131362798;
      AppCompatImageView quizCategoryImageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (quizCategoryImageTwo == null) {
        break missingId;
      }

      id = 2131362821;
      AppCompatImageView quizImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (quizImage == null) {
        break missingId;
      }

      id = 2131363886;
      AppCompatTextView tvAppName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = 2131363928;
      AppCompatTextView tvCategory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = 2131363990;
      AppCompatTextView tvHintCategory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHintCategory == null) {
        break missingId;
      }

      id = 2131364110;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor renames the views: quizCategoryImageOne becomes ivPublisher,
      // quizCategoryImageThree becomes ivCoverBlur, quizImage becomes ivCover and tvCategory
      // becomes tvExcerpt. Argument order, not local names, decides which field each view fills.
      return new StoryQuizDetailShareBinding(rootView_, quizCategoryImageOne,
          quizCategoryImageThree, quizImage, tvCategory, tvTitle);
    }
    // id holds the first id that was not found, so the message names one view even when several
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public StoryQuizDetailShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView quizCategoryImageOne,
      @NonNull AppCompatImageView quizCategoryImageThree, @NonNull AppCompatImageView quizImage,
      @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivPublisher = quizCategoryImageOne;
    this.ivCoverBlur = quizCategoryImageThree;
    this.ivCover = quizImage;
    this.tvExcerpt = tvCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
