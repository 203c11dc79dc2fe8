/*
 * View binding for a profile bottom sheet rooted in a RelativeLayout. bind resolves the avatar,
 * the badge and the skeleton layout. It then finds a nested view and binds it with
 * ViewProfileBasicInformationBinding.bind, so that nested binding's own checks run as part of this
 * one. Each failed lookup throws at once with the resource name of the id it was looking for.
 * inflate only inflates without a parent and delegates to bind.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.presentation.widget.IDNFramedAvatarView;

public final class BottomsheetProfileBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final IDNFramedAvatarView avatar;
   @NonNull
   public final ImageView badge;
   @NonNull
   public final SkeletonLayout skeleton;
   @NonNull
   public final ViewProfileBasicInformationBinding basicInfo;

   public BottomsheetProfileBinding(@NonNull RelativeLayout rootView, @NonNull IDNFramedAvatarView avatar, @NonNull ImageView badge, @NonNull SkeletonLayout skeleton, @NonNull ViewProfileBasicInformationBinding basicInfo) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.badge = badge;
      this.skeleton = skeleton;
      this.basicInfo = basicInfo;
   }

   @NonNull
   public static BottomsheetProfileBinding bind(@NonNull View view) {
      int id = 2131362728;
      IDNFramedAvatarView avatar = (IDNFramedAvatarView) ViewBindings.findChildViewById(view, id);
      if (avatar == null) {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         id = 2131362819;
         ImageView badge = (ImageView) ViewBindings.findChildViewById(view, id);
         if (badge == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         } else {
            id = 2131363549;
            SkeletonLayout skeleton = (SkeletonLayout) ViewBindings.findChildViewById(view, id);
            if (skeleton == null) {
               String resourceName = view.getResources().getResourceName(id);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
               id = 2131364207;
               // Fetched as a plain View because its children are bound by the nested binding
               // rather than here.
               View basicInfoView = ViewBindings.findChildViewById(view, id);
               if (basicInfoView == null) {
                  String resourceName = view.getResources().getResourceName(id);
                  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
               } else {
                  // No try or catch surrounds this call, so an exception from the nested bind
                  // propagates unchanged, and a missing child inside the nested layout also fails
                  // this binding.
                  ViewProfileBasicInformationBinding basicInfo = ViewProfileBasicInformationBinding.bind(basicInfoView);
                  // This binding is built only after all four lookups and the nested bind succeed;
                  // the root cast expects a RelativeLayout.
                  return new BottomsheetProfileBinding((RelativeLayout) view, avatar, badge, skeleton, basicInfo);
               }
            }
         }
      }
   }

   @NonNull
   public static BottomsheetProfileBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with attachToRoot false makes inflate return the layout root, which bind
      // then casts to RelativeLayout.
      return bind(inflater.inflate(2131558483, null, false));
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
