/*
 * Binds the plays-and-link row: a ConstraintLayout root with two LinearLayout containers and a
 * play-count text view. inflate creates the row and passes its root to bind. bind requires all
 * three children and throws naming the first one missing. ViewQuizDetailContainerBinding calls
 * this bind on its included plays-link view, so a missing child here also fails the whole detail
 * screen bind.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewQuizDetailPlaysLinkBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPlayCount;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final AppCompatTextView tvPlayCount;

  /**
   * playsContainer goes to llPlayCount and linkContainer to btnPlay. Both are LinearLayout, so
   * swapping the arguments still compiles.
   */
  public ViewQuizDetailPlaysLinkBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout playsContainer, @NonNull final LinearLayout linkContainer,
      @NonNull final AppCompatTextView playsText) {
    this.rootView = rootView;
    this.llPlayCount = playsContainer;
    this.btnPlay = linkContainer;
    this.tvPlayCount = playsText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuizDetailPlaysLinkBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated without a parent, the root comes back detached.
    return bind(inflater.inflate(2131559013, null, false));
  }

  @NonNull
  public static ViewQuizDetailPlaysLinkBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup overwrites id first, so after a break it names the view that was not found.
    missingId:
    {
      id = 2131362970;
      final LinearLayout playsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (playsContainer == null) {
        break missingId;
      }

      id = 2131362974;
      final LinearLayout linkContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = 2131363888;
      final AppCompatTextView playsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (playsText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ViewQuizDetailPlaysLinkBinding((ConstraintLayout) rootView, playsContainer,
          linkContainer, playsText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
