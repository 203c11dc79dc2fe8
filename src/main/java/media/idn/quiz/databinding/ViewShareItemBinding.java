/*
 * Binds a layout whose root is a single AppCompatTextView. With no children to find, bind only
 * null-checks and casts the root, and both fields end up holding that same view.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import media.idn.quiz.R;

/**
 * View Binding class implementation for view share item
 */
public final class ViewShareItemBinding implements ViewBinding {

  /**
   * The root text view
   */
  @NonNull
  public final AppCompatTextView rootView;

  /**
   * The primary text view
   */
  @NonNull
  public final AppCompatTextView secondaryText;

  /**
   * primaryText is stored in secondaryText, and bind passes the root for both parameters.
   */
  public ViewShareItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView primaryText) {
    this.rootView = rootView;
    this.secondaryText = primaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_share_item, null, false));
  }

  @NonNull
  public static ViewShareItemBinding bind(@NonNull View rootView) {
    // Without child lookups, this explicit check is the only guard against a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is itself the text view.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    // The same view is passed twice, so rootView and secondaryText always refer to one object.
    return new ViewShareItemBinding(textView, textView);
  }
}
