/*
 * View binding that looks up no children and only wraps the root it is given. inflate creates that
 * root without a parent.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewLineThickBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public static ViewLineThickBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558919, null, false));
  }

  @NonNull
  public static ViewLineThickBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewLineThickBinding(rootView);
  }

  public ViewLineThickBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
