/*
 * Binds a horizontal live-plus section. bind resolves an action button, a container, a title and a
 * ViewPager2 under the given root, in that order. It returns them in one instance or throws a
 * NullPointerException naming the first id not found.
 */
package media.idn.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNButton;

public final class ViewLivePlusHorizontalBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final IDNButton actionButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bound from R.id.view_pager. This binding attaches no adapter, so the pager shows no pages
   * until a caller sets one.
   */
  @NonNull
  public final ViewPager2 pager;

  public ViewLivePlusHorizontalBinding(@NonNull View rootView, @NonNull IDNButton actionButton,
      @NonNull LinearLayout container, @NonNull AppCompatTextView titleText,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.container = container;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivePlusHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Shares the action_button, container and title_text ids with the carousel binding; only the
    // fourth lookup, view_pager, differs. A layout that has those three plus rv_carousel but no
    // view_pager therefore fails here, naming view_pager.
    missingId: {
      id = R.id.action_button;
      IDNButton actionButton = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ViewLivePlusHorizontalBinding(rootView, actionButton, container, titleText, pager);
    }
    // Reached only through a break, with id still set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
