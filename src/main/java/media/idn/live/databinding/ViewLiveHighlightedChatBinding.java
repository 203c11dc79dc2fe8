/*
 * Binds a highlighted chat layout, keeping typed references to a tier label icon, a framed avatar
 * and three text views found under a root held as a plain View. There is no inflate here, so the
 * caller must supply a view tree that is already inflated. bind looks up the five children by ID
 * in a fixed order and throws on the first one that is missing. getRoot returns that same root
 * without a cast.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNFramedAvatarView;
import media.idn.core.presentation.widget.tier.UserTierLabelIconView;

public final class ViewLiveHighlightedChatBinding implements ViewBinding {

    /**
     * Kept as a plain View and never cast, so bind accepts a root of any view type.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final UserTierLabelIconView tierIconView;

    @NonNull
    public final IDNFramedAvatarView avatarView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Arguments are positional and include three TextViews, so swapping two of them still compiles
     * but assigns the fields to the wrong views.
     */
    public ViewLiveHighlightedChatBinding(@NonNull View view, @NonNull UserTierLabelIconView userTierLabelIconView, @NonNull IDNFramedAvatarView iDNFramedAvatarView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = view;
        this.tierIconView = userTierLabelIconView;
        this.avatarView = iDNFramedAvatarView;
        this.firstTextView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
    }

    @NonNull
    public static ViewLiveHighlightedChatBinding bind(@NonNull View view) {
        // i tracks the ID being searched; e.g. if the tier icon and avatar are found but
        // 2131363983 returns null, the exception names that resource.
        int i = 2131361974;
        UserTierLabelIconView userTierLabelIconView = (UserTierLabelIconView) ViewBindings.findChildViewById(view, 2131361974);
        if (userTierLabelIconView != null) {
            i = 2131362557;
            IDNFramedAvatarView iDNFramedAvatarView = (IDNFramedAvatarView) ViewBindings.findChildViewById(view, 2131362557);
            if (iDNFramedAvatarView != null) {
                i = 2131363983;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363983);
                if (textView != null) {
                    i = 2131363994;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363994);
                    if (textView2 != null) {
                        i = 2131364042;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131364042);
                        if (textView3 != null) {
                            // Reached only when all five lookups returned views; the root passes
                            // through unchanged.
                            return new ViewLiveHighlightedChatBinding(view, userTierLabelIconView, iDNFramedAvatarView, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // Thrown on the first absent child; IDs after it in the chain are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
