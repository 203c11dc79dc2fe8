package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.quiz.R;

/**
 * View Binding class implementation for view quiz detail title
 */
public final class ViewQuizDetailTitleBinding implements ViewBinding {

  /**
   * The root layout view
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The first text view
   */
  @NonNull
  public final AppCompatTextView tvCategory;

  /**
   * The second text view
   */
  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * The third text view
   */
  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * The fourth text view
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor checks nothing. Only bind() rejects missing views before calling it.
   */
  public ViewQuizDetailTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText) {
    this.rootView = rootView;
    this.tvCategory = firstText;
    this.tvDate = secondText;
    this.tvDescription = thirdText;
    this.tvTitle = fourthText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuizDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so layout parameters from the XML root are dropped until
    // the caller attaches it.
    return bind(inflater.inflate(R.layout.view_quiz_detail_title, null, false));
  }

  @NonNull
  public static ViewQuizDetailTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The four text views are checked in field order. If several are missing, only the first
      // one's name appears in the exception.
      id = 2131363893;
      AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363897;
      AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363928;
      AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The view found here is passed as the last argument, so it is stored in tvTitle.
      id = 2131364110;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups succeed.
      return new ViewQuizDetailTitleBinding((ConstraintLayout) rootView, firstText, secondText,
          thirdText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
