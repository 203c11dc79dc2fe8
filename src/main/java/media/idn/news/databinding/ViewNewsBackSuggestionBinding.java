/*
 * Wraps the view_news_back_suggestion layout as a binding that exposes only its ConstraintLayout
 * root. bind first confirms four children exist, in a fixed order, and stops at the first missing
 * one with a NullPointerException naming it. inflate builds a parentless tree and passes it to
 * bind.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.news.R;

public final class ViewNewsBackSuggestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ViewNewsBackSuggestionBinding(@NonNull final ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ViewNewsBackSuggestionBinding bind(@NonNull final View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // The order is ic_back, ic_share, suggestion_content, suggestion_title. If ic_share and
    // suggestion_title are both absent, only ic_share is reported, because the search stops at the
    // first failure.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_share;
      AppCompatImageView icShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.suggestion_content;
      // This lookup only needs a TextView, while the surrounding ones need AppCompat types. A view
      // of an unrelated class under any of these ids raises ClassCastException at the cast rather
      // than the missing-view exception.
      TextView suggestionContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suggestionContent == null) {
        break missingId;
      }

      id = R.id.suggestion_title;
      AppCompatTextView suggestionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (suggestionTitle == null) {
        break missingId;
      }

      // Reached only when all four children were found. They are not kept, and the root cast
      // happens last, so missing children are reported before a wrong root type.
      return new ViewNewsBackSuggestionBinding((ConstraintLayout) rootView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsBackSuggestionBinding inflate(@NonNull final LayoutInflater inflater) {
    // Because no parent is given, the root stays detached, and any layout params come from
    // whatever later adds it to a parent.
    return bind(inflater.inflate(R.layout.view_news_back_suggestion, null, false));
  }
}
