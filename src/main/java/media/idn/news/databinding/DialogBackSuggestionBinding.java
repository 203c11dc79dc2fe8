/*
 * Binds the back-suggestion dialog layout, rooted at a MaterialCardView. bind looks up five
 * children in a fixed order and throws on the first one that is absent. Only firstView and
 * secondView are kept beside the root; the list and the two text views only have to exist for bind
 * to succeed.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class DialogBackSuggestionBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  public DialogBackSuggestionBinding(@NonNull MaterialCardView rootView,
      @NonNull View firstView, @NonNull View secondView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated with no parent and is not attached, so the dialog code must place
    // getRoot() itself.
    return bind(inflater.inflate(2131558534, null, false));
  }

  @NonNull
  public static DialogBackSuggestionBinding bind(@NonNull View rootView) {
    // The checks run top to bottom. If both the list and firstView were missing, the message would
    // name only the list's resource.
    RecyclerView imageRow = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363261);
    if (imageRow == null) {
      int missingId = 2131363261;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // firstView and secondView are typed as plain View, so a view of any class with these IDs
    // passes without a cast.
    View firstView = ViewBindings.findChildViewById(rootView, 2131363640);
    if (firstView == null) {
      int missingId = 2131363640;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    View secondView = ViewBindings.findChildViewById(rootView, 2131363641);
    if (secondView == null) {
      int missingId = 2131363641;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // Both text views are cast to AppCompatTextView, so a plain TextView under either ID throws
    // ClassCastException instead of the missing-view error.
    AppCompatTextView afterSwipeTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363966);
    if (afterSwipeTextView == null) {
      int missingId = 2131363966;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    AppCompatTextView desWriteTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364110);
    if (desWriteTextView == null) {
      int missingId = 2131364110;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The root is cast last, after all five children have been found.
    return new DialogBackSuggestionBinding((MaterialCardView) rootView, firstView, secondView);
  }
}
