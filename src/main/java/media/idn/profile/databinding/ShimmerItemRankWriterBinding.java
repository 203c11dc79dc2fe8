/*
 * Binds a ConstraintLayout root holding three SkeletonLayouts, exposed as firstSkeleton,
 * secondSkeleton and thirdSkeleton so callers can handle each one separately. bind first requires
 * an inner LinearLayout, which it tests and then discards. It then finds the three skeletons in
 * that order and passes them with the root to the constructor. inflate builds a detached tree from
 * the layout resource and defers to bind, and getRoot returns the stored root.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class ShimmerItemRankWriterBinding implements ViewBinding {
    /**
     * Unlike the inner LinearLayout, each skeleton is kept, so callers need no lookups to reach
     * it.
     */
    @NonNull
    public final SkeletonLayout firstSkeleton;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SkeletonLayout secondSkeleton;
    @NonNull
    public final SkeletonLayout thirdSkeleton;

    /**
     * Stores the three skeletons in the order bind found them, with no checks; passing nulls
     * directly bypasses bind's validation.
     */
    public ShimmerItemRankWriterBinding(@NonNull ConstraintLayout rootView, @NonNull SkeletonLayout firstSkeleton, @NonNull SkeletonLayout secondSkeleton, @NonNull SkeletonLayout thirdSkeleton) {
        this.rootView = rootView;
        this.firstSkeleton = firstSkeleton;
        this.secondSkeleton = secondSkeleton;
        this.thirdSkeleton = thirdSkeleton;
    }

    @NonNull
    public static ShimmerItemRankWriterBinding bind(@NonNull View view) {
        // Needed only for its presence. Its absence stops binding before any skeleton is looked
        // up, and the reference is dropped after the test.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362983);
        if (linearLayout != null) {
            // Each skeleton is looked up only after the previous one is found, so a tree missing
            // the second and third reports the second's ID.
            SkeletonLayout firstSkeleton = (SkeletonLayout) ViewBindings.findChildViewById(view, 2131363550);
            if (firstSkeleton != null) {
                SkeletonLayout secondSkeleton = (SkeletonLayout) ViewBindings.findChildViewById(view, 2131363565);
                if (secondSkeleton != null) {
                    SkeletonLayout thirdSkeleton = (SkeletonLayout) ViewBindings.findChildViewById(view, 2131363572);
                    if (thirdSkeleton != null) {
                        // The root is cast after all four lookups pass; a root that is not a
                        // ConstraintLayout throws ClassCastException.
                        return new ShimmerItemRankWriterBinding((ConstraintLayout) view, firstSkeleton, secondSkeleton, thirdSkeleton);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363572)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363565)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363550)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362983)));
    }

    @NonNull
    public static ShimmerItemRankWriterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false returns a tree that the caller must attach itself.
        return bind(layoutInflater.inflate(2131558806, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
