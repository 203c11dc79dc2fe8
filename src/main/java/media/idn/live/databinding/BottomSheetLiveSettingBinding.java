/*
 * Binds the live-settings bottom sheet. bind requires a RecyclerView for the setting menu and
 * wraps it together with the LinearLayout root. Without it, bind throws a NullPointerException
 * carrying the missing view's resource name.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetLiveSettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView rvSettingMenu;

    public BottomSheetLiveSettingBinding(LinearLayout rootView, RecyclerView rvSettingMenu) {
        this.rootView = rootView;
        this.rvSettingMenu = rvSettingMenu;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BottomSheetLiveSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(2131558463, null, false));
    }

    @NonNull
    public static BottomSheetLiveSettingBinding bind(@NonNull View rootView) {
        // With a single lookup, the ID is written inline in two places instead of being tracked in
        // a variable. Changing one without the other would make the message name the wrong
        // resource.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363413);
        if (recyclerView != null) {
            return new BottomSheetLiveSettingBinding((LinearLayout) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131363413)));
    }
}
