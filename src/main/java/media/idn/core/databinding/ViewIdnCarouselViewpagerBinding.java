/*
 * Checks the carousel layout, a ConstraintLayout holding a page indicator and a ViewPager2, and
 * wraps only the root; inflate creates the layout with no parent and passes it to bind.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import media.idn.core.R;

public final class ViewIdnCarouselViewpagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewIdnCarouselViewpagerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdnCarouselViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_idn_carousel_viewpager, null, false));
  }

  @NonNull
  public static ViewIdnCarouselViewpagerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The indicator is required first and the pager second, so if both are missing, the error
      // names indicator.
      id = R.id.indicator;
      IndicatorView indicator = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Neither child is stored after being found, so callers obtain the indicator and pager from
      // rootView themselves.
      return new ViewIdnCarouselViewpagerBinding((ConstraintLayout) rootView);
    }
    // getResourceName on the id left by the failed lookup gives the name used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
