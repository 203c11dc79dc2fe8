/*
 * Binds a LinearLayout root after confirming that one SkeletonLayout ID is present. The skeleton
 * is not kept, so callers reach it only through getRoot. inflate builds the tree unattached and
 * hands it to bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class ShimmerItemDetailTierProgressBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ShimmerItemDetailTierProgressBarBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ShimmerItemDetailTierProgressBarBinding bind(@NonNull View view) {
        // The cast to SkeletonLayout runs before the null test, so a view of another class under
        // this ID throws ClassCastException instead of naming the missing ID.
        if (((SkeletonLayout) ViewBindings.findChildViewById(view, 2131363544)) != null) {
            // The root is cast only after the skeleton is found.
            return new ShimmerItemDetailTierProgressBarBinding((LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363544)));
    }

    @NonNull
    public static ShimmerItemDetailTierProgressBarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558805, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
