/*
 * View binding for an auth fragment layout rooted in a RelativeLayout. inflate inflates the layout
 * without a parent and passes it to bind. bind looks up six children in a fixed order and stops at
 * the first one that is missing. Three of those children are Lottie animation views that must
 * exist but are not kept. The binding stores the container and the two text views.
 */
package media.idn.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentAuthBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final LinearLayoutCompat container;
   @NonNull
   public final TextView primaryText;
   @NonNull
   public final TextView secondaryText;

   public FragmentAuthBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayoutCompat container, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
      this.rootView = rootView;
      this.container = container;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   @NonNull
   public static FragmentAuthBinding bind(@NonNull View view) {
      // id holds the view being looked up, for the error message
      int id = 2131362992;
      LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362992);
      if (container != null) {
         id = 2131363011;
         // id is updated before each check, so if this lookup fails the exception names this view
         // and not the one before it.
         if ((LottieAnimationView) ViewBindings.findChildViewById(view, 2131363011) != null) {
            id = 2131363016;
            if ((LottieAnimationView) ViewBindings.findChildViewById(view, 2131363016) != null) {
               id = 2131363022;
               if ((LottieAnimationView) ViewBindings.findChildViewById(view, 2131363022) != null) {
                  id = 2131363979;
                  TextView primaryText = (TextView) ViewBindings.findChildViewById(view, 2131363979);
                  if (primaryText != null) {
                     id = 2131364158;
                     TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, 2131364158);
                     if (secondaryText != null) {
                        // Reached only when all six lookups found a view; the root is then cast to
                        // RelativeLayout.
                        return new FragmentAuthBinding((RelativeLayout) view, container, primaryText, secondaryText);
                     }
                  }
               }
            }
         }
      }
      // Every missing child falls through to here. For example, if the primary text view is
      // absent, id still holds the value set just before that lookup, and that resource name goes
      // into the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with attachToRoot false makes inflate return the inflated root itself, so
      // bind receives the RelativeLayout.
      return bind(inflater.inflate(2131558565, null, false));
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
