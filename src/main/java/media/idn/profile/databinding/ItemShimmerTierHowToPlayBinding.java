/*
 * Binds a LinearLayout root after checking that one ImageView ID is present; only the root is
 * kept. That ID has the same value that ItemTierHowToPlayBinding stores as its icon.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShimmerTierHowToPlayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemShimmerTierHowToPlayBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemShimmerTierHowToPlayBinding bind(@NonNull View view) {
        // This is the only check: a missing ID throws NullPointerException naming the resource,
        // and a view of a non-ImageView class under it makes the cast throw ClassCastException
        // first.
        if (((ImageView) ViewBindings.findChildViewById(view, 2131362788)) != null) {
            return new ItemShimmerTierHowToPlayBinding((LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362788)));
    }

    @NonNull
    public static ItemShimmerTierHowToPlayBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558703, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
