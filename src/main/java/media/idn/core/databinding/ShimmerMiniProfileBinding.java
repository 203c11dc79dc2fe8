/*
 * Holds typed references to a RelativeLayout root and six SkeletonLayout children of one inflated
 * view tree. inflate builds the tree and passes it to bind, which looks each required child up by
 * id in a fixed order and stops at the first one that is absent. The constructor runs only when
 * every lookup succeeds. All fields are final and set once, so a binding always points at the tree
 * it was built from.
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

public final class ShimmerMiniProfileBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind fills it by casting the view it receives, so that view
   * must be a RelativeLayout.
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

  public ShimmerMiniProfileBinding(@NonNull RelativeLayout rootView,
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
  public static ShimmerMiniProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root comes back detached, so the
    // caller must add getRoot() to a container itself, and the root's layout_ attributes are not
    // turned into LayoutParams here.
    return bind(inflater.inflate(2131558809, null, false));
  }

  @NonNull
  public static ShimmerMiniProfileBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.shimmer_layout;
      // The shimmer_layout child must exist and be a LinearLayout, or the cast throws
      // ClassCastException, yet it is not kept in the binding.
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

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the given view is not a RelativeLayout.
      return new ShimmerMiniProfileBinding((RelativeLayout) rootView, skeletonOne,
          skeletonTwo, skeletonThree, skeletonFour, skeletonFive, skeletonSix);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; e.g.
    // if skeleton_four is absent, the first four lookups pass and the message names skeleton_four.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
