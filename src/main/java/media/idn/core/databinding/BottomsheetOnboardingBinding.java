/*
 * View binding for an onboarding bottom sheet rooted in a LinearLayout. inflate creates the layout
 * without a parent and passes it to bind. bind looks up four children in order: the button, the
 * page indicator, an image view and the pager. The image view must exist but is not kept, while
 * the other three become fields. The first missing lookup aborts with a NullPointerException
 * naming its resource.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import media.idn.core.presentation.widget.IDNButton;

public final class BottomsheetOnboardingBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final IDNButton button;
   @NonNull
   public final IndicatorView indicator;
   @NonNull
   public final ViewPager2 pager;

   public BottomsheetOnboardingBinding(@NonNull LinearLayout rootView, @NonNull IDNButton button, @NonNull IndicatorView indicator, @NonNull ViewPager2 pager) {
      this.rootView = rootView;
      this.button = button;
      this.indicator = indicator;
      this.pager = pager;
   }

   @NonNull
   public static BottomsheetOnboardingBinding bind(@NonNull View view) {
      // id holds the view being looked up, for the error message
      int id = 2131362079;
      IDNButton button = (IDNButton) ViewBindings.findChildViewById(view, 2131362079);
      if (button != null) {
         id = 2131362695;
         IndicatorView indicator = (IndicatorView) ViewBindings.findChildViewById(view, 2131362695);
         if (indicator != null) {
            id = 2131362786;
            // Presence check only; a missing image still aborts binding even though no field
            // refers to it.
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362786) != null) {
               id = 2131364255;
               ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, 2131364255);
               if (pager != null) {
                  // All four lookups found a view; the root is cast to LinearLayout, so another
                  // root type throws ClassCastException.
                  return new BottomsheetOnboardingBinding((LinearLayout) view, button, indicator, pager);
               }
            }
         }
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static BottomsheetOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, inflate returns the layout root itself, and bind uses it as the
      // LinearLayout.
      return bind(inflater.inflate(2131558482, null, false));
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
