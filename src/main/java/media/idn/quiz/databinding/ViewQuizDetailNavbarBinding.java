/*
 * Binds the quiz detail navbar layout. inflate creates the view tree and bind looks up the three
 * nav items and the view-count text in order. Any missing child aborts bind with an error naming
 * it.
 */
package media.idn.quiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.quiz.R;

/**
 * Binds a navbar with a LinearLayout root, three LinearLayout items and the share count. All the
 * fields are non-null once bind has returned.
 */
public final class ViewQuizDetailNavbarBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  /**
   * ivBack, ivShare and tvShare all hold LinearLayout items, taken in order from the first, second
   * and third ids that bind looks up.
   */
  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final LinearLayout ivShare;

  @NonNull
  public final LinearLayout tvShare;

  @NonNull
  public final AppCompatTextView btnViewCount;

  /**
   * Parameters are positional: navItemOne goes to ivBack, navItemTwo to ivShare and navItemThree
   * to tvShare. All three share a type, so a reordered call still compiles.
   */
  public ViewQuizDetailNavbarBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout navItemOne, @NonNull final LinearLayout navItemTwo,
      @NonNull final LinearLayout navItemThree, @NonNull final AppCompatTextView btnViewCount) {
    this.rootView = rootView;
    this.ivBack = navItemOne;
    this.ivShare = navItemTwo;
    this.tvShare = navItemThree;
    this.btnViewCount = btnViewCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuizDetailNavbarBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is returned detached.
    return bind(inflater.inflate(2131559011, null, false));
  }

  @NonNull
  public static ViewQuizDetailNavbarBinding bind(@NonNull final View rootView) {
    int id;
    // After a break, id still holds the id that failed, which the code below turns into a resource
    // name for the message.
    missingId:
    {
      id = 2131362965;
      final LinearLayout navItemOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navItemOne == null) {
        break missingId;
      }

      id = 2131362966;
      final LinearLayout navItemTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navItemTwo == null) {
        break missingId;
      }

      id = 2131362967;
      final LinearLayout navItemThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (navItemThree == null) {
        break missingId;
      }

      // This is the only lookup here that uses an R.id constant instead of a literal. The check
      // and the failure path are otherwise the same.
      id = R.id.quiz_navbar_view_count;
      final AppCompatTextView btnViewCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnViewCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewQuizDetailNavbarBinding((LinearLayout) rootView, navItemOne, navItemTwo,
          navItemThree, btnViewCount);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
