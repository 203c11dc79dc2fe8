/*
 * View binding for a requirement-check item that pairs an icon with a text. bind resolves the two
 * children in order and throws NullPointerException with the resource name of whichever is missing
 * first. It keeps the passed view itself as the root, without casting it.
 */
package media.idn.account.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewItemCheckRequirementBinding implements ViewBinding {
   @NonNull
   public final View rootView;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final TextView text;

   public ViewItemCheckRequirementBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView text) {
      this.rootView = rootView;
      this.icon = icon;
      this.text = text;
   }

   @NonNull
   public static ViewItemCheckRequirementBinding bind(@NonNull View view) {
      int id = 2131362748;
      // The icon is checked before the text, so a view missing both reports the icon's id.
      ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (icon == null) {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         id = 2131364041;
         TextView text = (TextView) ViewBindings.findChildViewById(view, id);
         if (text == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         } else {
            // The root is stored as a plain View, so any layout type is accepted as the item's
            // root.
            return new ViewItemCheckRequirementBinding(view, icon, text);
         }
      }
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
