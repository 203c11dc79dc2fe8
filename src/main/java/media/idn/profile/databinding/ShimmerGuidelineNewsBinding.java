/*
 * Binds a LinearLayout root with no required children, so bind only checks that the view itself is
 * non-null before casting it. inflate passes the tree built from its layout straight to bind.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShimmerGuidelineNewsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ShimmerGuidelineNewsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ShimmerGuidelineNewsBinding bind(@NonNull View view) {
        // A null argument throws NullPointerException with the message "rootView" instead of
        // failing inside a child lookup. A non-null view that is not a LinearLayout throws
        // ClassCastException on the cast.
        if (view != null) {
            return new ShimmerGuidelineNewsBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ShimmerGuidelineNewsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558803, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
