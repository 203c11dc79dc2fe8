/*
 * Binds a FrameLayout root and exposes four children as final fields: two ImageViews, a TextView
 * and a CardView. Callers set content through these fields instead of searching the tree. bind
 * looks up the four in a fixed order and builds the binding only when all of them exist. inflate
 * feeds a freshly built, unattached tree into bind, and each field keeps the reference found at
 * bind time.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTierDetailBenefitBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView icon;

    /**
     * Stores the given views as they are; the null checks happen in bind, so a direct call with
     * nulls is not caught here.
     */
    public ItemTierDetailBenefitBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull TextView label, @NonNull CardView card, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.image = image;
        this.label = label;
        this.card = card;
        this.icon = icon;
    }

    @NonNull
    public static ItemTierDetailBenefitBinding bind(@NonNull View view) {
        // Lookups run image, label, card, icon. The first one missing stops the chain, so a tree
        // lacking both card and icon reports the card's ID.
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, 2131361997);
        if (image != null) {
            TextView label = (TextView) ViewBindings.findChildViewById(view, 2131361999);
            if (label != null) {
                CardView card = (CardView) ViewBindings.findChildViewById(view, 2131362132);
                if (card != null) {
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131362754);
                    if (icon != null) {
                        // The root is cast only after all four children are found; a root that is
                        // not a FrameLayout throws ClassCastException.
                        return new ItemTierDetailBenefitBinding((FrameLayout) view, image, label, card, icon);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362754)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362132)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131361999)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131361997)));
    }

    @NonNull
    public static ItemTierDetailBenefitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The tree is built with no parent and not attached, so the caller adds getRoot() to a
        // container.
        return bind(layoutInflater.inflate(2131558712, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
