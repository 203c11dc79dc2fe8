/*
 * Binds an inflated view to one button, two image views and one text view, each required and
 * looked up by ID in that order. bind returns an instance rooted at the given view, or throws
 * naming the first ID not found.
 */
package media.idn.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;

public final class ViewSuggestionAudienceBinding implements ViewBinding {

    @NonNull
    public final View root;

    @NonNull
    public final IDNButton button;

    @NonNull
    public final AppCompatImageView firstImageView;

    @NonNull
    public final AppCompatImageView secondImageView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Stores the four children and the root exactly as passed, without checks.
     */
    public ViewSuggestionAudienceBinding(@NonNull View root, @NonNull IDNButton button, @NonNull AppCompatImageView firstImageView, @NonNull AppCompatImageView secondImageView, @NonNull AppCompatTextView textView) {
        this.root = root;
        this.button = button;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.textView = textView;
    }

    /**
     * Four lookups run in sequence, and a null at any step skips the rest. For example, if the
     * second image view under 2131362788 is absent, missingId is 2131362788 at the throw and the
     * text view is never searched.
     */
    @NonNull
    public static ViewSuggestionAudienceBinding bind(@NonNull View view) {
        // Holds the ID looked up last, so a missing view can be named in the exception.
        int missingId = 2131362037;
        IDNButton button = (IDNButton) ViewBindings.findChildViewById(view, 2131362037);
        if (button != null) {
            missingId = 2131362752;
            AppCompatImageView firstImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362752);
            if (firstImageView != null) {
                missingId = 2131362788;
                AppCompatImageView secondImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362788);
                if (secondImageView != null) {
                    // ViewStreamerLoveLetterTemplateBinding looks this same ID up as a TextView.
                    // Each lookup searches only within its own view's tree, so the two do not
                    // collide, but here the view must also be an AppCompatTextView or the cast
                    // fails.
                    missingId = 2131363983;
                    AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363983);
                    if (textView != null) {
                        return new ViewSuggestionAudienceBinding(view, button, firstImageView, secondImageView, textView);
                    }
                }
            }
        }
        // Thrown only after a null lookup, with missingId's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the view that bind received.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
