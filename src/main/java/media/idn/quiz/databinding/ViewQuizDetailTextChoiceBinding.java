package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.quiz.R;

/**
 * View Binding class implementation for view quiz detail text choice
 */
public final class ViewQuizDetailTextChoiceBinding implements ViewBinding {

  /**
   * The root layout view
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * The choice text view
   */
  @NonNull
  public final AppCompatTextView choiceText;

  public ViewQuizDetailTextChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView choiceText) {
    this.rootView = rootView;
    this.choiceText = choiceText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuizDetailTextChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so layout parameters from the XML root are dropped until
    // the caller attaches it.
    return bind(inflater.inflate(R.layout.view_quiz_detail_text_choice, null, false));
  }

  @NonNull
  public static ViewQuizDetailTextChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The selected variant looks up this same ID, so both layouts must declare their choice text
      // under it.
      id = 2131362131;
      AppCompatTextView choiceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (choiceText == null) {
        break missingId;
      }

      return new ViewQuizDetailTextChoiceBinding((FrameLayout) rootView, choiceText);
    }
    // getResourceName throws Resources.NotFoundException for an ID these resources don't know.
    // That exception would then replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
