/*
 * View binding whose root must be a FrameLayout. bind checks nothing beyond null and the cast. The
 * two inflate overloads differ only in whether a parent is involved.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewQuizAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public static ViewQuizAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then adding the root lets the parent supply layout params,
    // and the method still returns the inflated root rather than the parent. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131559006, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewQuizAdBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131559006, null, false));
  }

  @NonNull
  public static ViewQuizAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewQuizAdBinding((FrameLayout) rootView);
  }

  public ViewQuizAdBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }
}
