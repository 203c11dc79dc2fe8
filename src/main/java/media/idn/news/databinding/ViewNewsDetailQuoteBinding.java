/*
 * Binds a quote layout: a constraint root with a message text view and a plain view. bind finds
 * the message first, then the plain view, and throws with the resource name of the first one
 * missing; inflate builds the layout with no parent and binds it.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNewsDetailQuoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView newsDetailQuoteMessage;

  @NonNull
  public final View vertical;

  /**
   * Parameter order differs from the field order: the plain view comes first and the root last, so
   * callers must pass arguments in this order.
   */
  public ViewNewsDetailQuoteBinding(@NonNull View vertical,
      @NonNull AppCompatTextView newsDetailQuoteMessage, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.newsDetailQuoteMessage = newsDetailQuoteMessage;
    this.vertical = vertical;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailQuoteBinding bind(@NonNull View rootView) {
    int id;
    id = 2131364034;
    AppCompatTextView newsDetailQuoteMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364034);
    if (newsDetailQuoteMessage != null) {
      id = 2131364222;
      // Looked up without a cast, so any view type with this ID passes.
      View vertical = ViewBindings.findChildViewById(rootView, 2131364222);
      if (vertical != null) {
        return new ViewNewsDetailQuoteBinding(vertical, newsDetailQuoteMessage,
            (ConstraintLayout) rootView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsDetailQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached for the caller to place.
    return bind(inflater.inflate(2131558974, null, false));
  }
}
