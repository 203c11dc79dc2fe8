/*
 * Checks a ConstraintLayout tree for eleven required children and keeps none of them, exposing
 * only the root. The children are a CardView, three image views, an inner ConstraintLayout and six
 * AppCompatTextViews. bind tests them in one nested chain whose matching else branches throw, and
 * it casts the root only after all eleven pass. Its first three checks use the same ID values as
 * ItemShimmerGuidelineNewsBinding, and one text ID matches the subtitle in
 * ItemTierHowToPlayBinding. inflate builds the tree without a parent and hands it to bind.
 */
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

public final class ShimmerNewsProfileArticleBinding implements ViewBinding {
    /**
     * The only field; every checked child can be reached only by searching below this root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the root without checks; bind calls it as the last step.
     */
    public ShimmerNewsProfileArticleBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ShimmerNewsProfileArticleBinding bind(@NonNull View view) {
        // This is the first check. If it fails, the outermost else throws and nothing else is
        // looked up.
        if (((CardView) ViewBindings.findChildViewById(view, 2131362653)) != null) {
            if (((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362791)) != null) {
                // This check uses plain ImageView while its neighbours use AppCompatImageView.
                // AppCompatImageView extends ImageView, so a view of either class passes here, but
                // the neighbouring casts accept only the AppCompat class.
                if (((ImageView) ViewBindings.findChildViewById(view, 2131362821)) != null) {
                    if (((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362836)) != null) {
                        // This ConstraintLayout is a child found beneath the root; the lookup
                        // searches only below the given view, so the root itself never matches
                        // this ID.
                        if (((ConstraintLayout) ViewBindings.findChildViewById(view, 2131363295)) != null) {
                            // Six AppCompatTextView checks follow in this order. A tree missing
                            // the third and fifth reports only the third, because the chain stops
                            // at the first gap.
                            if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363876)) != null) {
                                if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363897)) != null) {
                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363987)) != null) {
                                        // Same ID value that ItemTierHowToPlayBinding stores as
                                        // its subtitle TextView; here the view must also be an
                                        // AppCompatTextView.
                                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131364110)) != null) {
                                            if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131364154)) != null) {
                                                if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131364157)) != null) {
                                                    // The root cast comes after every child check, so a
                                                    // root of another type throws ClassCastException
                                                    // only when all eleven children are present.
                                                    return new ShimmerNewsProfileArticleBinding((ConstraintLayout) view);
                                                }
                                                // The message joins the fixed prefix with the
                                                // resource name from getResourceName, naming the
                                                // missing entry rather than the raw integer.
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
            // The outermost else, reached when the first CardView lookup returns null.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362653)));
        }
    }

    @NonNull
    public static ShimmerNewsProfileArticleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Builds the tree with a null parent and no attachment, so the caller must add getRoot()
        // to a container.
        return bind(layoutInflater.inflate(2131558817, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
