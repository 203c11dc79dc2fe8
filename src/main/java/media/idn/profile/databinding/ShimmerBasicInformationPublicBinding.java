/*
 * Checks a RelativeLayout tree for thirteen required children and keeps none of them, exposing
 * only the root. The children are an IDNButton, an AppCompatImageView, two LinearLayouts, a nested
 * RelativeLayout, four SkeletonLayouts and four AppCompatTextViews. The checks form one nested
 * chain in which each else throws for the ID just tested, so reading the throws from the bottom up
 * gives the lookup order. inflate builds an unattached tree and passes it to bind. The constructor
 * stores the root, and getRoot returns it.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.presentation.widget.IDNButton;

public final class ShimmerBasicInformationPublicBinding implements ViewBinding {
    /**
     * The only field; the thirteen checked children can be reached only by searching below this
     * root.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Stores the root without checks; bind calls it only after every lookup succeeds.
     */
    public ShimmerBasicInformationPublicBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ShimmerBasicInformationPublicBinding bind(@NonNull View view) {
        // The IDNButton is tested before the root is cast, so a tree missing it fails with
        // NullPointerException whatever the root's type.
        if (((IDNButton) ViewBindings.findChildViewById(view, 2131362067)) != null) {
            // This cast sits after the first check but before the other twelve. A root that is not
            // a RelativeLayout therefore throws ClassCastException here, even when a later child
            // is also missing.
            RelativeLayout rootView = (RelativeLayout) view;
            if (((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362730)) != null) {
                // The two LinearLayout IDs are checked one after the other, and each needs its own
                // check because finding one says nothing about the other.
                if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362956)) != null) {
                    if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362957)) != null) {
                        // This RelativeLayout is a child found below the root, not the root
                        // itself, because the lookup searches only beneath the given view.
                        if (((RelativeLayout) ViewBindings.findChildViewById(view, 2131363318)) != null) {
                            // Four SkeletonLayout checks in a row, and all four must exist. A tree
                            // holding only the last three fails at this first one and reports its
                            // ID.
                            if (((SkeletonLayout) ViewBindings.findChildViewById(view, 2131363549)) != null) {
                                if (((SkeletonLayout) ViewBindings.findChildViewById(view, 2131363552)) != null) {
                                    if (((SkeletonLayout) ViewBindings.findChildViewById(view, 2131363567)) != null) {
                                        if (((SkeletonLayout) ViewBindings.findChildViewById(view, 2131363576)) != null) {
                                            // Four AppCompatTextView checks follow. A plain
                                            // TextView under one of these IDs would fail the cast,
                                            // since the cast needs the AppCompat subclass.
                                            if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363935)) != null) {
                                                if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363938)) != null) {
                                                    // Same ID value that ItemShimmerProfileUserBinding
                                                    // requires as a TextView; an AppCompatTextView there
                                                    // passes both casts.
                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363994)) != null) {
                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, 2131364063)) != null) {
                                                            // Reached only when all thirteen lookups return
                                                            // non-null views of the expected classes.
                                                            return new ShimmerBasicInformationPublicBinding(rootView);
                                                        }
                                                        // The message appends the name from getResourceName
                                                        // to a fixed prefix, so the failure names the
                                                        // missing entry instead of a bare integer.
                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131364063)));
                                                    }
                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363994)));
                                                }
                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363938)));
                                            }
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363935)));
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363576)));
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363567)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363552)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363549)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363318)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362957)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362956)));
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362730)));
            }
        } else {
            // The outermost else fires when the IDNButton, the first check, is absent; in that
            // case nothing else is looked up and the root is never cast.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362067)));
        }
    }

    @NonNull
    public static ShimmerBasicInformationPublicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent and attachToRoot false give a detached tree that the caller must add to a
        // container.
        return bind(layoutInflater.inflate(2131558797, null, false));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
