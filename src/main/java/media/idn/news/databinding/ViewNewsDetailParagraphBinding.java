/*
 * Binds a paragraph layout with one required text view under a constraint root; bind finds it or
 * throws with its resource name, and inflate builds the layout without a parent before binding.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNewsDetailParagraphBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child kept; set once by the constructor and never reassigned.
   */
  @NonNull
  public final AppCompatTextView newsDetailParagraph;

  public ViewNewsDetailParagraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView newsDetailParagraph) {
    this.rootView = rootView;
    this.newsDetailParagraph = newsDetailParagraph;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailParagraphBinding bind(@NonNull View rootView) {
    int id;
    id = 2131364096;
    // Null here means no view under rootView has this ID, which leads to the throw below.
    AppCompatTextView newsDetailParagraph = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364096);
    if (newsDetailParagraph != null) {
      return new ViewNewsDetailParagraphBinding((ConstraintLayout) rootView, newsDetailParagraph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsDetailParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is not attached; the caller adds it.
    return bind(inflater.inflate(2131558972, null, false));
  }
}
