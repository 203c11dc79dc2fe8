/*
 * View binding for a ConstraintLayout-rooted layout. bind checks five required children in order
 * and keeps four of them, under new names, alongside the root. The first missing child ends the
 * checks with a NullPointerException carrying its resource name.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoryQuizResultShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivCoverBlur;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public static StoryQuizResultShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached.
    return bind(inflater.inflate(2131558851, null, false));
  }

  @NonNull
  public static StoryQuizResultShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other bindings, this one casts the root first, so a root of another type throws
      // ClassCastException before any child is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = 2131362734;
      AppCompatImageView quizCategoryImageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (quizCategoryImageOne == null) {
        break missingId;
      }

      id = 2131362760;
      AppCompatImageView quizCategoryImageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (quizCategoryImageTwo == null) {
        break missingId;
      }

      // This LinearLayout must exist for bind to return, although the constructor receives only
      // the image and text views.
      id = 2131362941;
      LinearLayout shareLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = 2131363903;
      AppCompatTextView tvHintCategory = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHintCategory == null) {
        break missingId;
      }

      id = 2131364110;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order maps quizCategoryImageOne to ivCover, quizCategoryImageTwo to ivCoverBlur
      // and tvHintCategory to tvDescription. Swapping either pair of same-typed arguments would
      // still compile.
      return new StoryQuizResultShareBinding(rootView_, quizCategoryImageOne,
          quizCategoryImageTwo, tvHintCategory, tvTitle);
    }
    // If, say, only the title is missing, id still holds 2131364110 and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public StoryQuizResultShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView quizCategoryImageOne,
      @NonNull AppCompatImageView quizCategoryImageTwo, @NonNull AppCompatTextView tvHintCategory,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = quizCategoryImageOne;
    this.ivCoverBlur = quizCategoryImageTwo;
    this.tvDescription = tvHintCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
