/*
 * Binds the article title block: a constraint root with five text views for author, published
 * date, subtitle, tags and title. bind looks them up in that order, each only after the last
 * succeeded, and throws with the resource name of the first missing ID; inflate builds the layout
 * without a parent and binds it. All five views are AppCompat text views, and each field is final.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNewsDetailTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView authorName;

  @NonNull
  public final AppCompatTextView publishedDate;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView tags;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Argument order matches the field order; swapping two text views compiles but binds the wrong
   * views, since all share one type.
   */
  public ViewNewsDetailTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView authorName, @NonNull AppCompatTextView publishedDate,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView tags,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.publishedDate = publishedDate;
    this.subtitle = subtitle;
    this.tags = tags;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailTitleBinding bind(@NonNull View rootView) {
    // Example: if authorName and publishedDate exist but subtitle does not, id ends on the third
    // value and the message names it.
    int id;
    id = 2131363893;
    AppCompatTextView authorName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363893);
    if (authorName != null) {
      id = 2131363894;
      AppCompatTextView publishedDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363894);
      if (publishedDate != null) {
        id = 2131363897;
        AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363897);
        if (subtitle != null) {
          id = 2131363928;
          AppCompatTextView tags = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363928);
          if (tags != null) {
            id = 2131364110;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364110);
            if (title != null) {
              // Reached only when all five lookups succeed; the root is cast to ConstraintLayout.
              return new ViewNewsDetailTitleBinding((ConstraintLayout) rootView, authorName,
                  publishedDate, subtitle, tags, title);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller must attach the unattached root itself.
    return bind(inflater.inflate(2131558978, null, false));
  }
}
