/*
 * Binds the related-quiz section: a LinearLayout root holding a single RecyclerView. inflate
 * creates it and bind requires the list by id. ViewQuizDetailContainerBinding calls this bind on
 * its included related-quiz view.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewQuizDetailRelatedQuizBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRelatedQuiz;

  public ViewQuizDetailRelatedQuizBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView list) {
    this.rootView = rootView;
    this.rvRelatedQuiz = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuizDetailRelatedQuizBinding inflate(@NonNull final LayoutInflater inflater) {
    // The root comes back without a parent, so the caller attaches it.
    return bind(inflater.inflate(2131559015, null, false));
  }

  @NonNull
  public static ViewQuizDetailRelatedQuizBinding bind(@NonNull final View rootView) {
    // With only one required child, a plain null check replaces the labeled block used by the
    // other bindings. The error message is the same.
    final int id = 2131363261;
    final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (list == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ViewQuizDetailRelatedQuizBinding((LinearLayout) rootView, list);
  }
}
