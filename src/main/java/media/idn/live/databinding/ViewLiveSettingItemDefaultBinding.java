/*
 * Holds the four child views of one settings row together with its FrameLayout root. bind looks up
 * the icon, title, arrow and disabled overlay in that order, using nested checks. It throws on the
 * first view it cannot find, naming that view's ID. The constructor is public and can also build a
 * binding directly from views the caller already has.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.live.R;

/**
 * A plain or selector settings row: icon, title, arrow and the overlay of a disabled setting.
 */
public final class ViewLiveSettingItemDefaultBinding implements ViewBinding {

    /**
     * Public, so callers can read it as well as through getRoot. It is the FrameLayout the row was
     * bound from.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final View disableOverlay;

    /**
     * Public and without checks, so a caller building a binding directly is responsible for
     * passing non-null views.
     */
    public ViewLiveSettingItemDefaultBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvTitle, @NonNull ImageView ivArrow, @NonNull View disableOverlay) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.ivArrow = ivArrow;
        this.disableOverlay = disableOverlay;
    }

    /**
     * id is reassigned just before each lookup. When any check fails, control falls out of the
     * nested ifs with id holding that view's ID. With both tv_title and iv_arrow absent, only
     * tv_title is reported.
     */
    @NonNull
    public static ViewLiveSettingItemDefaultBinding bind(@NonNull View view) {
        int id = R.id.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(view, id);
        if (ivIcon != null) {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                id = R.id.iv_arrow;
                ImageView ivArrow = ViewBindings.findChildViewById(view, id);
                if (ivArrow != null) {
                    id = R.id.disable_overlay;
                    View disableOverlay = ViewBindings.findChildViewById(view, id);
                    if (disableOverlay != null) {
                        // Reached only when all four views were found. The cast throws a
                        // ClassCastException if view is not a FrameLayout.
                        return new ViewLiveSettingItemDefaultBinding((FrameLayout) view, ivIcon, tvTitle, ivArrow, disableOverlay);
                    }
                }
            }
        }
        // Turns the failed ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
