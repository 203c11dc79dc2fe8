/*
 * View binding for a subscription terms and conditions bottom sheet rooted in a RelativeLayout.
 * bind checks an image view, then binds four skeleton placeholder views through
 * SkeletonRounded12Binding.bind. It then resolves a content layout, two text views, a container
 * and an empty view. The image view and the second text view must exist but are not kept. The
 * constructor's parameters have different names from the fields they fill, so the mapping is in
 * the assignments. inflate only inflates without a parent and delegates to bind.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNEmptyView;

public final class BottomsheetSubscrtiptionTermsAndConditionBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final LinearLayout sklTnCDescription;
   @NonNull
   public final IDNEmptyView vTnCError;
   @NonNull
   public final SkeletonRounded12Binding skeletonFirst;
   @NonNull
   public final SkeletonRounded12Binding skeletonFourth;
   @NonNull
   public final SkeletonRounded12Binding skeletonSecond;
   @NonNull
   public final SkeletonRounded12Binding skeletonThird;
   @NonNull
   public final AppCompatTextView tvTnCDescription;
   @NonNull
   public final ConstraintLayout vTermsAndCondition;

   /**
    * content fills sklTnCDescription, termsText fills tvTnCDescription, container fills
    * vTermsAndCondition and emptyView fills vTnCError. The skeleton arguments come in
    * first-to-fourth order.
    */
   public BottomsheetSubscrtiptionTermsAndConditionBinding(@NonNull RelativeLayout rootView, @NonNull SkeletonRounded12Binding skeletonFirst, @NonNull SkeletonRounded12Binding skeletonSecond, @NonNull SkeletonRounded12Binding skeletonThird, @NonNull SkeletonRounded12Binding skeletonFourth, @NonNull LinearLayout content, @NonNull AppCompatTextView termsText, @NonNull ConstraintLayout container, @NonNull IDNEmptyView emptyView) {
      this.rootView = rootView;
      this.sklTnCDescription = content;
      this.vTnCError = emptyView;
      this.skeletonFirst = skeletonFirst;
      this.skeletonFourth = skeletonFourth;
      this.skeletonSecond = skeletonSecond;
      this.skeletonThird = skeletonThird;
      this.tvTnCDescription = termsText;
      this.vTermsAndCondition = container;
   }

   @NonNull
   public static BottomsheetSubscrtiptionTermsAndConditionBinding bind(@NonNull View view) {
      // id holds the view being looked up, for the error message
      int id = 2131362786;
      if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362786) != null) {
         id = 2131363568;
         View firstView = ViewBindings.findChildViewById(view, 2131363568);
         if (firstView != null) {
            // Each skeleton view is bound as soon as it is found, so a failure inside a nested
            // bind surfaces before the later lookups run. No catch surrounds the call, so its
            // exception propagates unchanged.
            SkeletonRounded12Binding skeletonFirst = SkeletonRounded12Binding.bind(firstView);
            id = 2131363569;
            View secondView = ViewBindings.findChildViewById(view, 2131363569);
            if (secondView != null) {
               SkeletonRounded12Binding skeletonSecond = SkeletonRounded12Binding.bind(secondView);
               id = 2131363570;
               View thirdView = ViewBindings.findChildViewById(view, 2131363570);
               if (thirdView != null) {
                  SkeletonRounded12Binding skeletonThird = SkeletonRounded12Binding.bind(thirdView);
                  id = 2131363571;
                  View fourthView = ViewBindings.findChildViewById(view, 2131363571);
                  if (fourthView != null) {
                     SkeletonRounded12Binding skeletonFourth = SkeletonRounded12Binding.bind(fourthView);
                     id = 2131363579;
                     LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, 2131363579);
                     if (content != null) {
                        id = 2131364118;
                        AppCompatTextView termsText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364118);
                        if (termsText != null) {
                           id = 2131364119;
                           // Presence check only, like the image view at the start; no field holds
                           // this text view.
                           if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131364119) != null) {
                              id = 2131364229;
                              ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131364229);
                              if (container != null) {
                                 id = 2131364234;
                                 IDNEmptyView emptyView = (IDNEmptyView) ViewBindings.findChildViewById(view, 2131364234);
                                 if (emptyView != null) {
                                    // All ten lookups and four nested binds have succeeded here;
                                    // the root is cast to RelativeLayout.
                                    return new BottomsheetSubscrtiptionTermsAndConditionBinding((RelativeLayout) view, skeletonFirst, skeletonSecond, skeletonThird, skeletonFourth, content, termsText, container, emptyView);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Every failed lookup ends here with the last id that was assigned. For example, a missing
      // empty view reports its own resource, because id was set just before that lookup. Failures
      // inside the skeleton binds throw from those calls and do not reach this line.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static BottomsheetSubscrtiptionTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with attachToRoot false returns the inflated root itself, which bind treats
      // as the RelativeLayout.
      return bind(inflater.inflate(2131558489, null, false));
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
