package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Placeholder binding with eleven required inner views. Only the ConstraintLayout root is exposed.
 */
public final class ShimmerNewsProfileArticleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ShimmerNewsProfileArticleBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ShimmerNewsProfileArticleBinding bind(@NonNull View view) {
        // The first of three IDs shared with ItemShimmerGuidelineNewsBinding, together with those
        // at the next check and the ConstraintLayout check. Renaming any of them in the resources
        // breaks both bindings.
        if (((CardView) ViewBindings.a(2131362653, view)) != null) {
            if (((AppCompatImageView) ViewBindings.a(2131362791, view)) != null) {
                // This one is a plain ImageView while its neighbours are AppCompatImageView. Any
                // ImageView subclass, including AppCompatImageView, passes this cast.
                if (((ImageView) ViewBindings.a(2131362821, view)) != null) {
                    if (((AppCompatImageView) ViewBindings.a(2131362836, view)) != null) {
                        if (((ConstraintLayout) ViewBindings.a(2131363295, view)) != null) {
                            // Text views are checked in this order, and the exception names only
                            // the first missing one.
                            if (((AppCompatTextView) ViewBindings.a(2131363876, view)) != null) {
                                if (((AppCompatTextView) ViewBindings.a(2131363897, view)) != null) {
                                    if (((AppCompatTextView) ViewBindings.a(2131363987, view)) != null) {
                                        // ItemTierHowToPlayBinding binds the same ID as its
                                        // subtitle TextView.
                                        if (((AppCompatTextView) ViewBindings.a(2131364110, view)) != null) {
                                            if (((AppCompatTextView) ViewBindings.a(2131364154, view)) != null) {
                                                if (((AppCompatTextView) ViewBindings.a(2131364157, view)) != null) {
                                                    // The root is cast only after all eleven checks
                                                    // pass.
                                                    return new ShimmerNewsProfileArticleBinding((ConstraintLayout) view);
                                                }
                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364157)));
                                            }
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364154)));
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364110)));
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363987)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363897)));
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363876)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363295)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362836)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362821)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362791)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362653)));
        }
    }

    @NonNull
    public static ShimmerNewsProfileArticleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The caller attaches the returned root.
        return bind(layoutInflater.inflate(2131558817, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
