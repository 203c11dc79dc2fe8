/*
 * Inflates or binds the message sheet layout and keeps typed references to its views for callers
 * to fill in. Both inflate overloads end in bind, which looks up every required child by id, fails
 * on the first one missing, and then casts each view into the private constructor. The fields
 * never change after construction.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNButton;

/**
 * Binding for the app's message sheet (bottomsheet_idn): a drag holder, an illustration, a title,
 * a message and a row of a left and a right button slot, each with a filled and an outlined button.
 */
public final class BottomsheetIdnBinding implements ViewBinding {
   /**
    * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so the layout's
    * root must be one.
    */
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView ivHolder;
   @NonNull
   public final ImageView ivIllustration;
   @NonNull
   public final TextView tvTitle;
   @NonNull
   public final TextView tvMessage;
   @NonNull
   public final ConstraintLayout buttonContainer;
   @NonNull
   public final FrameLayout leftButtonContainer;
   @NonNull
   public final FrameLayout rightButtonContainer;
   @NonNull
   public final IDNButton btnFilledLeft;
   @NonNull
   public final IDNButton btnOutlinedLeft;
   @NonNull
   public final IDNButton btnFilledRight;
   @NonNull
   public final IDNButton btnOutlinedRight;

   /**
    * Private, so instances come only from bind, after every child has been found and is non-null.
    */
   private BottomsheetIdnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHolder,
         @NonNull ImageView ivIllustration, @NonNull TextView tvTitle, @NonNull TextView tvMessage,
         @NonNull ConstraintLayout buttonContainer, @NonNull FrameLayout leftButtonContainer,
         @NonNull FrameLayout rightButtonContainer, @NonNull IDNButton btnFilledLeft,
         @NonNull IDNButton btnOutlinedLeft, @NonNull IDNButton btnFilledRight,
         @NonNull IDNButton btnOutlinedRight) {
      this.rootView = rootView;
      this.ivHolder = ivHolder;
      this.ivIllustration = ivIllustration;
      this.tvTitle = tvTitle;
      this.tvMessage = tvMessage;
      this.buttonContainer = buttonContainer;
      this.leftButtonContainer = leftButtonContainer;
      this.rightButtonContainer = rightButtonContainer;
      this.btnFilledLeft = btnFilledLeft;
      this.btnOutlinedLeft = btnOutlinedLeft;
      this.btnFilledRight = btnFilledRight;
      this.btnOutlinedRight = btnOutlinedRight;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static BottomsheetIdnBinding inflate(@NonNull LayoutInflater inflater) {
      // Without a parent, the root's layout attributes have nothing to resolve against until the
      // caller adds the root to a container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BottomsheetIdnBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is always inflated detached, so the parent still supplies layout params, and is
      // added by hand. With attachToParent true and a null parent, addView throws
      // NullPointerException.
      View root = inflater.inflate(R.layout.bottomsheet_idn, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static BottomsheetIdnBinding bind(@NonNull View rootView) {
      // This order must match the indexes in the constructor call below: views[0] is iv_holder,
      // and so on up to views[10], btn_outlined_right.
      int[] ids = {R.id.iv_holder, R.id.iv_illustration, R.id.tv_title, R.id.tv_message,
            R.id.button_container, R.id.left_button_container, R.id.right_button_container,
            R.id.btn_filled_left, R.id.btn_outlined_left, R.id.btn_filled_right, R.id.btn_outlined_right};
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
         // Only descendants of rootView are searched; the root itself is not among these ids.
         views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
         if (views[i] == null) {
            String missingId = rootView.getResources().getResourceName(ids[i]);
            // The message names the resource, not its number, so the missing view can be found in
            // the layout.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
         }
      }
      // A view whose type in the layout differs from the one expected here makes this cast throw
      // ClassCastException.
      return new BottomsheetIdnBinding((ConstraintLayout) rootView, (ImageView) views[0],
            (ImageView) views[1], (TextView) views[2], (TextView) views[3],
            (ConstraintLayout) views[4], (FrameLayout) views[5], (FrameLayout) views[6],
            (IDNButton) views[7], (IDNButton) views[8], (IDNButton) views[9], (IDNButton) views[10]);
   }
}
