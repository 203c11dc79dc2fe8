/*
 * Gives typed access to a RelativeLayout root and six SkeletonLayout children of an inflated tree.
 * inflate creates the tree and forwards its root to bind. bind checks seven ids one after another,
 * leaves at the first missing one to build an error message, and builds the binding only when all
 * are present. Fields are final, so each instance stays tied to the tree it was bound to.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.R;

public final class ShimmerSidesheetProfileBinding implements ViewBinding {
  /**
   * getRoot returns this object; it comes from casting bind's argument, which therefore has to be
   * a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SkeletonLayout skeletonOne;

  @NonNull
  public final SkeletonLayout skeletonTwo;

  @NonNull
  public final SkeletonLayout skeletonThree;

  @NonNull
  public final SkeletonLayout skeletonFour;

  @NonNull
  public final SkeletonLayout skeletonFive;

  @NonNull
  public final SkeletonLayout skeletonSix;

  public ShimmerSidesheetProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull SkeletonLayout skeletonOne,
      @NonNull SkeletonLayout skeletonTwo, @NonNull SkeletonLayout skeletonThree,
      @NonNull SkeletonLayout skeletonFour, @NonNull SkeletonLayout skeletonFive,
      @NonNull SkeletonLayout skeletonSix) {
    this.rootView = rootView;
    this.skeletonOne = skeletonOne;
    this.skeletonTwo = skeletonTwo;
    this.skeletonThree = skeletonThree;
    this.skeletonFour = skeletonFour;
    this.skeletonFive = skeletonFive;
    this.skeletonSix = skeletonSix;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerSidesheetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and attachToRoot false yields the layout's own root, not yet
    // attached anywhere, so the caller must place getRoot() in a container; layout_ attributes on
    // that root get no LayoutParams from this call.
    return bind(inflater.inflate(2131558823, null, false));
  }

  @NonNull
  public static ShimmerSidesheetProfileBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.shimmer_layout;
      // Required as a LinearLayout (a wrong type throws ClassCastException at the cast), but only
      // checked for presence and never stored.
      LinearLayout shimmerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.skeleton_one;
      SkeletonLayout skeletonOne = (SkeletonLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonOne == null) {
        break missingId;
      }

      id = R.id.skeleton_two;
      SkeletonLayout skeletonTwo = (SkeletonLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonTwo == null) {
        break missingId;
      }

      id = R.id.skeleton_three;
      SkeletonLayout skeletonThree = (SkeletonLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonThree == null) {
        break missingId;
      }

      id = R.id.skeleton_four;
      SkeletonLayout skeletonFour = (SkeletonLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonFour == null) {
        break missingId;
      }

      id = R.id.skeleton_five;
      SkeletonLayout skeletonFive = (SkeletonLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonFive == null) {
        break missingId;
      }

      id = R.id.skeleton_six;
      SkeletonLayout skeletonSix = (SkeletonLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonSix == null) {
        break missingId;
      }

      // Only reached when none of the seven lookups returned null; casting the root throws
      // ClassCastException for any type other than RelativeLayout.
      return new ShimmerSidesheetProfileBinding((RelativeLayout) rootView,
          skeletonOne, skeletonTwo, skeletonThree, skeletonFour, skeletonFive, skeletonSix);
    }
    // id still holds the first id whose lookup failed; e.g. with skeleton_two missing, the message
    // is built from skeleton_two's resource name, and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
