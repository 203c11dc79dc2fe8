/*
 * Wraps an already inflated settings row whose root is a FrameLayout, and holds its icon, title,
 * switch and overlay views for direct access. bind is the only way shown to build it from a view.
 * It finds the four children by ID and passes them, with the root, to the constructor, which just
 * stores them.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.live.R;

/**
 * A settings row with a switch: icon, title, switch and the overlay of a disabled setting.
 */
public final class ViewLiveSettingItemToggleBinding implements ViewBinding {

    /**
     * The root given to bind, cast from the view it received; getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SwitchCompat switchToggle;

    @NonNull
    public final View disableOverlay;

    public ViewLiveSettingItemToggleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvTitle, @NonNull SwitchCompat switchToggle, @NonNull View disableOverlay) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.switchToggle = switchToggle;
        this.disableOverlay = disableOverlay;
    }

    @NonNull
    public static ViewLiveSettingItemToggleBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup fails it still holds that view's
        // ID and the exception names the first missing child. For example, a missing tv_title
        // stops the search there and the message names tv_title; switch_toggle is never looked up.
        int id = R.id.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(view, id);
        if (ivIcon != null) {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                id = R.id.switch_toggle;
                SwitchCompat switchToggle = ViewBindings.findChildViewById(view, id);
                if (switchToggle != null) {
                    id = R.id.disable_overlay;
                    View disableOverlay = ViewBindings.findChildViewById(view, id);
                    if (disableOverlay != null) {
                        // The cast throws ClassCastException if the row's root is not a
                        // FrameLayout.
                        return new ViewLiveSettingItemToggleBinding((FrameLayout) view, ivIcon, tvTitle, switchToggle, disableOverlay);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
