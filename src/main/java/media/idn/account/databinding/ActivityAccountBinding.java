/*
 * View binding for an account activity layout whose root is a ConstraintLayout. inflate builds the
 * layout with no parent and hands it to bind. bind requires one FragmentContainerView child to
 * exist before it wraps the root. That container is not kept, so getRoot is the only view the
 * binding exposes.
 */
package media.idn.account.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAccountBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   public ActivityAccountBinding(@NonNull ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static ActivityAccountBinding bind(@NonNull View view) {
      // Fails at bind time with the child's resource name in the message, so a layout without this
      // container is caught before any use.
      if ((FragmentContainerView) ViewBindings.findChildViewById(view, 2131362252) == null) {
         String resourceName = view.getResources().getResourceName(2131362252);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // The cast assumes the bound view is the ConstraintLayout root; any other root type throws
      // ClassCastException.
      return new ActivityAccountBinding((ConstraintLayout) view);
   }

   @NonNull
   public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
      return bind(inflater.inflate(2131558429, null, false));
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
