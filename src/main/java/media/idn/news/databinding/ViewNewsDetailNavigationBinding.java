/*
 * Binds a navigation header: a constraint root with a logo image, two further images, a compat
 * linear layout, a locked-state text view, a title and a language text view. bind resolves all
 * seven children in a fixed order, each lookup running only after the previous one succeeded, and
 * throws naming the first ID not found. inflate builds the layout with no parent and sends its
 * root through the same checks.
 */
package media.idn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNewsDetailNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain ImageView, unlike the two AppCompat images below, so only framework ImageView
   * methods are available on it.
   */
  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final TextView lockedText;

  @NonNull
  public final AppCompatTextView newsDetailTitle;

  @NonNull
  public final AppCompatTextView newsInLanguage;

  /**
   * Stores references as given; no lookup or null check happens here.
   */
  public ViewNewsDetailNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logo, @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3,
      @NonNull LinearLayoutCompat linearLayout, @NonNull TextView lockedText,
      @NonNull AppCompatTextView newsDetailTitle,
      @NonNull AppCompatTextView newsInLanguage) {
    this.rootView = rootView;
    this.logo = logo;
    this.img2 = img2;
    this.img3 = img3;
    this.linearLayout = linearLayout;
    this.lockedText = lockedText;
    this.newsDetailTitle = newsDetailTitle;
    this.newsInLanguage = newsInLanguage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailNavigationBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; when a child is missing, control leaves the nested checks with
    // id still set to that child's ID.
    int id;
    id = 2131362278;
    ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, 2131362278);
    if (logo != null) {
      id = 2131362749;
      AppCompatImageView img2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362749);
      if (img2 != null) {
        id = 2131362820;
        AppCompatImageView img3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362820);
        if (img3 != null) {
          id = 2131362940;
          LinearLayoutCompat linearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362940);
          if (linearLayout != null) {
            id = 2131363778;
            TextView lockedText = (TextView) ViewBindings.findChildViewById(rootView, 2131363778);
            if (lockedText != null) {
              id = 2131364021;
              AppCompatTextView newsDetailTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364021);
              if (newsDetailTitle != null) {
                id = 2131364090;
                AppCompatTextView newsInLanguage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364090);
                if (newsInLanguage != null) {
                  // The root is cast to ConstraintLayout; a different root type fails here.
                  return new ViewNewsDetailNavigationBinding((ConstraintLayout) rootView, logo,
                      img2, img3, linearLayout, lockedText, newsDetailTitle, newsInLanguage);
                }
              }
            }
          }
        }
      }
    }
    // Example: with logo and img2 found but img3 missing, id holds the third value set above and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewsDetailNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot().
    return bind(inflater.inflate(2131558971, null, false));
  }
}
