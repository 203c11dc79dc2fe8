/*
 * Binds the live-resolution bottom sheet. bind finds a button, a chip group and a check image
 * inside the LinearLayout root and throws a NullPointerException naming the first one that is
 * absent. The three views become final fields next to the root.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import media.idn.core.presentation.widget.IDNButton;

/**
 * Each of the three child fields is non-null whenever the instance comes from bind.
 */
public final class BottomSheetLiveResolutionBinding implements ViewBinding {
    public final IDNButton button;
    public final ChipGroup groupResolution;
    public final ImageView ivCheck;
    public final LinearLayout rootView;

    public BottomSheetLiveResolutionBinding(LinearLayout rootView, IDNButton button, ChipGroup groupResolution, ImageView ivCheck) {
        this.rootView = rootView;
        this.button = button;
        this.groupResolution = groupResolution;
        this.ivCheck = ivCheck;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BottomSheetLiveResolutionBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(2131558461, null, false));
    }

    @NonNull
    public static BottomSheetLiveResolutionBinding bind(@NonNull View rootView) {
        // The lookups run in the order button, chip group, check image. For example, if the chip
        // group is absent, i is 2131362185 when the throw runs.
        int i = 2131362095;
        IDNButton iDNButton = (IDNButton) ViewBindings.findChildViewById(rootView, i);
        if (iDNButton != null) {
            i = 2131362185;
            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, i);
            if (chipGroup != null) {
                i = 2131362730;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView != null) {
                    return new BottomSheetLiveResolutionBinding((LinearLayout) rootView, iDNButton, chipGroup, imageView);
                }
            }
        }
        // The message names the resource of the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
