/*
 * Gives typed access to the placeholder blocks of the small news skeleton layout. bind checks each
 * required child and wraps each of the six blocks in a rounded skeleton binding. It returns a
 * binding only when all lookups pass. inflate builds the layout with no parent and feeds it to
 * bind.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;

public final class ViewSkeletonNewsSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Image and source blocks use SkeletonRounded4Binding; the other four use
   * SkeletonRounded8Binding, matching the wrapper bind calls below.
   */
  @NonNull
  public final SkeletonRounded4Binding imageSkeleton;

  @NonNull
  public final SkeletonRounded8Binding titleSkeleton;

  @NonNull
  public final SkeletonRounded4Binding sourceSkeleton;

  @NonNull
  public final SkeletonRounded8Binding dateSkeleton;

  @NonNull
  public final SkeletonRounded8Binding summarySkeleton;

  @NonNull
  public final SkeletonRounded8Binding footerSkeleton;

  /**
   * Stores the six nested bindings without checks; bind is what guarantees each one came from a
   * found view.
   */
  public ViewSkeletonNewsSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRounded4Binding imageSkeleton,
      @NonNull SkeletonRounded8Binding titleSkeleton,
      @NonNull SkeletonRounded4Binding sourceSkeleton,
      @NonNull SkeletonRounded8Binding dateSkeleton,
      @NonNull SkeletonRounded8Binding summarySkeleton,
      @NonNull SkeletonRounded8Binding footerSkeleton) {
    this.rootView = rootView;
    this.imageSkeleton = imageSkeleton;
    this.titleSkeleton = titleSkeleton;
    this.sourceSkeleton = sourceSkeleton;
    this.dateSkeleton = dateSkeleton;
    this.summarySkeleton = summarySkeleton;
    this.footerSkeleton = footerSkeleton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkeletonNewsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false leave the root detached, so the caller must place it.
    return bind(inflater.inflate(R.layout.view_skeleton_news_small, null, false));
  }

  @NonNull
  public static ViewSkeletonNewsSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // A break carries id, set to the failed lookup, past the return to the throw; a missing
    // dateSkeleton, for example, is reported as R.id.dateSkeleton.
    missingId: {
      // Required but not stored in the binding: removing it from the layout makes bind throw even
      // though no field exposes it.
      id = R.id.shimmerNewsSmall;
      ConstraintLayout shimmerNewsSmall = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerNewsSmall == null) {
        break missingId;
      }

      id = R.id.imageSkeleton;
      // Looked up as a plain View because the field holds the nested binding, which is created
      // only after this null check.
      View imageSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (imageSkeleton == null) {
        break missingId;
      }
      SkeletonRounded4Binding binding_imageSkeleton = SkeletonRounded4Binding.bind(imageSkeleton);

      id = R.id.titleSkeleton;
      View titleSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (titleSkeleton == null) {
        break missingId;
      }
      SkeletonRounded8Binding binding_titleSkeleton = SkeletonRounded8Binding.bind(titleSkeleton);

      id = R.id.sourceSkeleton;
      View sourceSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (sourceSkeleton == null) {
        break missingId;
      }
      SkeletonRounded4Binding binding_sourceSkeleton = SkeletonRounded4Binding.bind(sourceSkeleton);

      id = R.id.dateSkeleton;
      View dateSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (dateSkeleton == null) {
        break missingId;
      }
      SkeletonRounded8Binding binding_dateSkeleton = SkeletonRounded8Binding.bind(dateSkeleton);

      id = R.id.summarySkeleton;
      View summarySkeleton = ViewBindings.findChildViewById(rootView, id);
      if (summarySkeleton == null) {
        break missingId;
      }
      SkeletonRounded8Binding binding_summarySkeleton = SkeletonRounded8Binding.bind(summarySkeleton);

      id = R.id.footerSkeleton;
      View footerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (footerSkeleton == null) {
        break missingId;
      }
      SkeletonRounded8Binding binding_footerSkeleton = SkeletonRounded8Binding.bind(footerSkeleton);

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewSkeletonNewsSmallBinding((ConstraintLayout) rootView,
          binding_imageSkeleton, binding_titleSkeleton, binding_sourceSkeleton,
          binding_dateSkeleton, binding_summarySkeleton, binding_footerSkeleton);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
