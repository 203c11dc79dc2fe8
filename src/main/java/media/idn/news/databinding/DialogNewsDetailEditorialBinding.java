/*
 * Binds the editorial dialog layout under a ConstraintLayout and exposes only its list. bind
 * requires an included line view, the list and a title view, checked in that order, and throws
 * naming the first missing resource.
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

import media.idn.core.databinding.ViewLineThinBinding;

public final class DialogNewsDetailEditorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogNewsDetailEditorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsDetailEditorialBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558538, null, false));
  }

  @NonNull
  public static DialogNewsDetailEditorialBinding bind(@NonNull View rootView) {
    // The line view is found as a plain View because it is the root of an included layout, which
    // ViewLineThinBinding then binds.
    View viewLine = ViewBindings.findChildViewById(rootView, 2131362915);
    if (viewLine == null) {
      int missingId = 2131362915;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
    // The nested binding's result is not stored, so the line can be reached only through rootView.
    ViewLineThinBinding.bind(viewLine);

    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363407);
    if (recyclerView == null) {
      int missingId = 2131363407;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The title must exist for bind to succeed, although the binding does not keep it.
    AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363911);
    if (tvTitle == null) {
      int missingId = 2131363911;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // The cast to ConstraintLayout happens only after all three children are found.
    return new DialogNewsDetailEditorialBinding((ConstraintLayout) rootView, recyclerView);
  }
}
