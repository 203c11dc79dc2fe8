/*
 * Turns an inflated view tree into an object with typed references to nine of its descendants, all
 * of which must be present. bind looks the children up by resource ID in a fixed order, one after
 * another, and keeps the view it was given as the root. If every lookup succeeds, it returns a new
 * instance holding them; if one fails, it throws at once, naming that ID. The instance holds only
 * final fields, so each call to bind searches again and builds a new object over the same views.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;

/**
 * Its fields are fixed once built: each points at a view inside root's tree, and getRoot hands
 * back root itself.
 */
public final class ViewSidesheetErrorBinding implements ViewBinding {

    @NonNull
    public final View root;

    @NonNull
    public final IDNButton firstButton;

    @NonNull
    public final FrameLayout firstFrameLayout;

    @NonNull
    public final IDNButton secondButton;

    @NonNull
    public final IDNButton thirdButton;

    @NonNull
    public final FrameLayout secondFrameLayout;

    @NonNull
    public final IDNButton fourthButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    public ViewSidesheetErrorBinding(@NonNull View root, @NonNull IDNButton firstButton, @NonNull FrameLayout firstFrameLayout, @NonNull IDNButton secondButton, @NonNull IDNButton thirdButton, @NonNull FrameLayout secondFrameLayout, @NonNull IDNButton fourthButton, @NonNull ImageView imageView, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.root = root;
        this.firstButton = firstButton;
        this.firstFrameLayout = firstFrameLayout;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.secondFrameLayout = secondFrameLayout;
        this.fourthButton = fourthButton;
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    /**
     * A lookup runs only after the one before it found its view, so the first absent ID ends the
     * chain. For example, if ID 2131362049 is absent, missingId is 2131362049 at the throw and the
     * seven later IDs are never searched. A view that is present but of another class fails at its
     * cast with ClassCastException, not with the exception below.
     */
    @NonNull
    public static ViewSidesheetErrorBinding bind(@NonNull View view) {
        // Holds the ID looked up last, so a missing view can be named in the exception.
        int missingId = 2131362048;
        IDNButton firstButton = (IDNButton) ViewBindings.findChildViewById(view, 2131362048);
        if (firstButton != null) {
            missingId = 2131362049;
            FrameLayout firstFrameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362049);
            if (firstFrameLayout != null) {
                missingId = 2131362050;
                IDNButton secondButton = (IDNButton) ViewBindings.findChildViewById(view, 2131362050);
                if (secondButton != null) {
                    missingId = 2131362102;
                    IDNButton thirdButton = (IDNButton) ViewBindings.findChildViewById(view, 2131362102);
                    if (thirdButton != null) {
                        missingId = 2131362103;
                        FrameLayout secondFrameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362103);
                        if (secondFrameLayout != null) {
                            missingId = 2131362104;
                            IDNButton fourthButton = (IDNButton) ViewBindings.findChildViewById(view, 2131362104);
                            if (fourthButton != null) {
                                missingId = 2131362791;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362791);
                                if (imageView != null) {
                                    missingId = 2131363903;
                                    TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, 2131363903);
                                    if (firstTextView != null) {
                                        missingId = 2131364110;
                                        TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, 2131364110);
                                        if (secondTextView != null) {
                                            // Reached only after all nine lookups returned
                                            // non-null. The given view is stored uncast as root,
                                            // so any view class is accepted there.
                                            return new ViewSidesheetErrorBinding(view, firstButton, firstFrameLayout, secondButton, thirdButton, secondFrameLayout, fourthButton, imageView, firstTextView, secondTextView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns missingId into its
        // resource name for the message, and would itself throw if the ID were not known to this
        // view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the same view object that was passed to bind, typed as plain View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
