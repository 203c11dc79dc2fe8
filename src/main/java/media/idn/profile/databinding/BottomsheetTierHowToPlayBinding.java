/*
 * Binds a bottom sheet with a CoordinatorLayout root that holds a RecyclerView list, an included
 * shimmer layout and a TextView. bind first checks an ImageView and a RelativeLayout, which are
 * required but not stored. It then checks the list, then the shimmer include, which it binds
 * through ShimmerTierHowToPlayBinding, and finally the TextView. inflate creates the sheet
 * detached and runs the same checks.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomsheetTierHowToPlayBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final TextView doneText;
    /**
     * Nested binding for the included shimmer layout, created in bind from the include's root
     * view.
     */
    public final ShimmerTierHowToPlayBinding shimmerLayout;
    public final RecyclerView tierList;

    public BottomsheetTierHowToPlayBinding(CoordinatorLayout coordinatorLayout, RecyclerView recyclerView, ShimmerTierHowToPlayBinding shimmerTierHowToPlayBinding, TextView textView) {
        this.rootLayout = coordinatorLayout;
        this.tierList = recyclerView;
        this.shimmerLayout = shimmerTierHowToPlayBinding;
        this.doneText = textView;
    }

    @NonNull
    public static BottomsheetTierHowToPlayBinding bind(@NonNull View view) {

        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362778);
        if (imageView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363317);
            if (relativeLayout != null) {
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363391);
                if (recyclerView != null) {
                    // The include's root is found by its own ID and then handed to the nested
                    // binding's bind, which runs before the TextView lookup below.
                    View shimmerView = ViewBindings.findChildViewById(view, 2131363518);
                    if (shimmerView != null) {
                        ShimmerTierHowToPlayBinding bind = ShimmerTierHowToPlayBinding.bind(shimmerView);
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364110);
                        if (textView != null) {
                            return new BottomsheetTierHowToPlayBinding((CoordinatorLayout) view, recyclerView, bind, textView);
                        }
                        // Each nesting level throws for its own child, so the exception names the
                        // first missing ID in lookup order: image, row, list, shimmer, then text.
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364110)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363518)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363391)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363317)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362778)));
    }

    @NonNull
    public static BottomsheetTierHowToPlayBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558490, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
