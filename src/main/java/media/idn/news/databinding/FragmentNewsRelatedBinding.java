/*
 * Binds the related-news fragment, a ConstraintLayout holding a list and two text views. bind
 * requires all three in the order list, text, count, and throws naming the first one missing. Only
 * the list is kept, so the text views are reached through rootView.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewsRelatedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView relatedRecyclerView;

  public FragmentNewsRelatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView relatedRecyclerView) {
    this.rootView = rootView;
    this.relatedRecyclerView = relatedRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent and returned detached.
    return bind(inflater.inflate(2131558606, null, false));
  }

  @NonNull
  public static FragmentNewsRelatedBinding bind(@NonNull View rootView) {
    RecyclerView relatedRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363408);
    if (relatedRecyclerView == null) {
      int missingId = 2131363408;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // This text view must exist for bind to succeed, but it is not kept, so callers reach it
    // through rootView.
    AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364089);
    if (textView == null) {
      int missingId = 2131364089;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // A view with this ID that is not an AppCompatTextView fails with ClassCastException, not with
    // the missing-view message.
    AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364110);
    if (tvCount == null) {
      int missingId = 2131364110;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The root cast comes after every child check, so a missing child is reported before a wrong
    // root type.
    return new FragmentNewsRelatedBinding((ConstraintLayout) rootView, relatedRecyclerView);
  }
}
