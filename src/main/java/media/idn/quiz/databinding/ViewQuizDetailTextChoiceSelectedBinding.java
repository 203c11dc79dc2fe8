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
 * View Binding class implementation for view quiz detail text choice selected
 */
public final class ViewQuizDetailTextChoiceSelectedBinding implements ViewBinding {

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

  public ViewQuizDetailTextChoiceSelectedBinding(@NonNull FrameLayout rootView,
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
  public static ViewQuizDetailTextChoiceSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so layout parameters from the XML root are dropped until
    // the caller attaches it.
    return bind(inflater.inflate(R.layout.view_quiz_detail_text_choice_selected, null, false));
  }

  @NonNull
  public static ViewQuizDetailTextChoiceSelectedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // This ID is shared with ViewQuizDetailTextChoiceBinding. A view of another type under it
      // throws ClassCastException rather than the missing-view error.
      id = 2131362131;
      AppCompatTextView choiceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (choiceText == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root type throws ClassCastException here, after
      // the child lookup has succeeded.
      return new ViewQuizDetailTextChoiceSelectedBinding((FrameLayout) rootView, choiceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
