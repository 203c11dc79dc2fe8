/*
 * Binds an inflated view to eight typed descendants: a tier icon, a button, an avatar, two image
 * views, two text views and a LinearLayout. A CardView must also be present but is not kept. bind
 * searches for the nine IDs strictly in order and stops at the first absent one, throwing with its
 * name; otherwise it returns an instance that keeps the given view as root.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import media.idn.core.presentation.widget.IDNFramedAvatarView;
import media.idn.core.presentation.widget.tier.UserTierLabelIconView;

/**
 * Every field is final and set once by the constructor, so an instance always reflects the tree it
 * was bound to.
 */
public final class ViewStreamerTopGifterTop3Binding implements ViewBinding {

    @NonNull
    public final View root;

    @NonNull
    public final UserTierLabelIconView tierLabelIconView;

    @NonNull
    public final MaterialButton materialButton;

    @NonNull
    public final IDNFramedAvatarView framedAvatarView;

    @NonNull
    public final AppCompatImageView appCompatImageView;

    @NonNull
    public final ShapeableImageView shapeableImageView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Stores the arguments as given; nothing here checks them, so the guarantee that none is null
     * comes only from bind.
     */
    public ViewStreamerTopGifterTop3Binding(@NonNull View root, @NonNull UserTierLabelIconView tierLabelIconView, @NonNull MaterialButton materialButton, @NonNull IDNFramedAvatarView framedAvatarView, @NonNull AppCompatImageView appCompatImageView, @NonNull ShapeableImageView shapeableImageView, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull LinearLayout linearLayout) {
        this.root = root;
        this.tierLabelIconView = tierLabelIconView;
        this.materialButton = materialButton;
        this.framedAvatarView = framedAvatarView;
        this.appCompatImageView = appCompatImageView;
        this.shapeableImageView = shapeableImageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.linearLayout = linearLayout;
    }

    /**
     * The lookups run in nesting order, and missingId is updated just before each one. For
     * example, if the views under 2131361974, 2131362075 and 2131362728 are found but 2131362734
     * is absent, the exception names 2131362734 and the five later lookups never run. A present
     * view of the wrong class throws ClassCastException at its cast instead.
     */
    @NonNull
    public static ViewStreamerTopGifterTop3Binding bind(@NonNull View view) {
        // Holds the ID looked up last, so a missing view can be named in the exception.
        int missingId = 2131361974;
        UserTierLabelIconView tierLabelIconView = (UserTierLabelIconView) ViewBindings.findChildViewById(view, 2131361974);
        if (tierLabelIconView != null) {
            missingId = 2131362075;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362075);
            if (materialButton != null) {
                missingId = 2131362728;
                IDNFramedAvatarView framedAvatarView = (IDNFramedAvatarView) ViewBindings.findChildViewById(view, 2131362728);
                if (framedAvatarView != null) {
                    missingId = 2131362734;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362734);
                    if (appCompatImageView != null) {
                        missingId = 2131362774;
                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131362774);
                        if (shapeableImageView != null) {
                            // This CardView is checked in the middle of the chain, so if it is
                            // absent the two text views and the LinearLayout are never searched.
                            missingId = 2131363227;
                            // Required, but not kept in a field.
                            if (((CardView) ViewBindings.findChildViewById(view, 2131363227)) != null) {
                                missingId = 2131363994;
                                TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, 2131363994);
                                if (firstTextView != null) {
                                    missingId = 2131364027;
                                    TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, 2131364027);
                                    if (secondTextView != null) {
                                        missingId = 2131364202;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131364202);
                                        if (linearLayout != null) {
                                            // Reached only after all nine lookups succeeded. The
                                            // root is passed uncast, so any view class is accepted
                                            // as root.
                                            return new ViewStreamerTopGifterTop3Binding(view, tierLabelIconView, materialButton, framedAvatarView, appCompatImageView, shapeableImageView, firstTextView, secondTextView, linearLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; the message names the resource held in
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the view given to bind.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
