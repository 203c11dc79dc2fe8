/*
 * Binds a LinearLayout root whose icon ImageView and two TextViews, title and subtitle, are
 * exposed as fields. bind first requires an inner LinearLayout that it never stores. It then finds
 * the three kept views in order and passes them with the root to the constructor. inflate builds a
 * detached tree and defers to bind, and getRoot returns the root.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTierHowToPlayBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    public ItemTierHowToPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static ItemTierHowToPlayBinding bind(@NonNull View view) {
        // Only presence matters for this LinearLayout: the local is dropped after the test, but
        // its absence still stops binding before any other lookup.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362627);
        if (linearLayout != null) {
            // Same ID value as the single check in ItemShimmerTierHowToPlayBinding.
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131362788);
            if (icon != null) {
                TextView title = (TextView) ViewBindings.findChildViewById(view, 2131363903);
                if (title != null) {
                    // Looked up last, so a tree missing both title and subtitle reports the
                    // title's ID. This ID value is also required as an AppCompatTextView by
                    // ShimmerNewsProfileArticleBinding.
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(view, 2131364110);
                    if (subtitle != null) {
                        // The root is cast only after all four lookups succeed; a root of another
                        // type throws ClassCastException.
                        return new ItemTierHowToPlayBinding((LinearLayout) view, icon, title, subtitle);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364110)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363903)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362788)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362627)));
    }

    @NonNull
    public static ItemTierHowToPlayBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(2131558713, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
