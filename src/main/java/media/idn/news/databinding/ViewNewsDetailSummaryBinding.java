/*
 * Binds a summary block: a constraint root with a summary text view and a detail text view. bind
 * requires a card view, then the two text views, in that order, and throws naming the first
 * missing ID; inflate builds the layout with no parent and delegates to bind.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNewsDetailSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView newsDetailSummary;

  /**
   * Typed as a plain TextView, unlike the AppCompat summary view above.
   */
  @NonNull
  public final TextView newsDetailSummaryDetail;

  public ViewNewsDetailSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView newsDetailSummary, @NonNull TextView newsDetailSummaryDetail) {
    this.rootView = rootView;
    this.newsDetailSummary = newsDetailSummary;
    this.newsDetailSummaryDetail = newsDetailSummaryDetail;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailSummaryBinding bind(@NonNull View rootView) {
    // id stays on the last lookup tried, so the message names the failed one.
    int id;
    id = 2131362323;
    CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, 2131362323);
    if (cardView != null) {
      id = 2131364096;
      AppCompatTextView newsDetailSummary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364096);
      if (newsDetailSummary != null) {
        id = 2131364110;
        TextView newsDetailSummaryDetail = (TextView) ViewBindings.findChildViewById(rootView, 2131364110);
        if (newsDetailSummaryDetail != null) {
          // The root is cast to ConstraintLayout; another root type throws here.
          return new ViewNewsDetailSummaryBinding((ConstraintLayout) rootView, newsDetailSummary,
              newsDetailSummaryDetail);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsDetailSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached for the caller.
    return bind(inflater.inflate(2131558977, null, false));
  }
}
