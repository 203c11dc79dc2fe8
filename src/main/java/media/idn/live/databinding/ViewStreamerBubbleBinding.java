/*
 * Gives typed access to six descendants of an inflated view, each found by ID in a fixed order. A
 * seventh descendant, a Barrier, must also be present but is only checked and not kept. bind
 * either returns an instance whose root is the given view or throws, naming the first ID it could
 * not find.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import media.idn.core.presentation.widget.IDNFramedAvatarView;
import media.idn.core.presentation.widget.tier.UserTierLabelIconView;

public final class ViewStreamerBubbleBinding implements ViewBinding {

    @NonNull
    public final View root;

    @NonNull
    public final View childView;

    @NonNull
    public final MaterialButton materialButton;

    @NonNull
    public final IDNFramedAvatarView framedAvatarView;

    @NonNull
    public final UserTierLabelIconView tierLabelIconView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final AppCompatTextView appCompatTextView;

    /**
     * Copies the references into final fields as given, with no null or type checks, so it is bind
     * that enforces presence.
     */
    public ViewStreamerBubbleBinding(@NonNull View root, @NonNull View childView, @NonNull MaterialButton materialButton, @NonNull IDNFramedAvatarView framedAvatarView, @NonNull UserTierLabelIconView tierLabelIconView, @NonNull TextView textView, @NonNull AppCompatTextView appCompatTextView) {
        this.root = root;
        this.childView = childView;
        this.materialButton = materialButton;
        this.framedAvatarView = framedAvatarView;
        this.tierLabelIconView = tierLabelIconView;
        this.textView = textView;
        this.appCompatTextView = appCompatTextView;
    }

    /**
     * There are seven lookups in sequence, and each runs only if the previous one succeeded. If
     * the Barrier under 2131361986 is absent, missingId is 2131361986 at the throw, and the
     * button, avatar, tier icon and both text lookups never run.
     */
    @NonNull
    public static ViewStreamerBubbleBinding bind(@NonNull View view) {
        // Holds the ID looked up last, so a missing view can be named in the exception.
        int missingId = 2131361965;
        // Kept as plain View with no cast, so any view class with this ID is accepted.
        View childView = ViewBindings.findChildViewById(view, 2131361965);
        if (childView != null) {
            missingId = 2131361986;
            // Required, but not kept in a field.
            if (((Barrier) ViewBindings.findChildViewById(view, 2131361986)) != null) {
                missingId = 2131362067;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362067);
                if (materialButton != null) {
                    missingId = 2131362557;
                    IDNFramedAvatarView framedAvatarView = (IDNFramedAvatarView) ViewBindings.findChildViewById(view, 2131362557);
                    if (framedAvatarView != null) {
                        missingId = 2131362736;
                        UserTierLabelIconView tierLabelIconView = (UserTierLabelIconView) ViewBindings.findChildViewById(view, 2131362736);
                        if (tierLabelIconView != null) {
                            missingId = 2131364075;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364075);
                            if (textView != null) {
                                missingId = 2131364136;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364136);
                                if (appCompatTextView != null) {
                                    // The given view becomes root uncast, so the root itself may
                                    // be of any view class.
                                    return new ViewStreamerBubbleBinding(view, childView, materialButton, framedAvatarView, tierLabelIconView, textView, appCompatTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries the resource name of
        // missingId, which is the first absent ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the view passed to bind, unchanged.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
