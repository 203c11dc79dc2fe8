/*
 * Wraps the resolution bottom-sheet layout, whose root is a LinearLayout, in a holder that exposes
 * its select button and thumbnail image. bind looks up three required children in a fixed order
 * and tracks the ID being checked, so the exception can name the first one that is missing.
 * inflate creates the layout without a parent and passes it to bind.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.norberia.R;

public final class BottomSheetNorbeRiaResolutionBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final IDNButton selectButton;

    @NonNull
    public final ImageView thumbnailImageView;

    /**
     * The ChipGroup argument is accepted but not stored; only the root, the button and the image
     * become fields.
     */
    public BottomSheetNorbeRiaResolutionBinding(@NonNull LinearLayout linearLayout, @NonNull IDNButton idnButton, @NonNull ChipGroup chipGroup, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.selectButton = idnButton;
        this.thumbnailImageView = imageView;
    }

    @NonNull
    public static BottomSheetNorbeRiaResolutionBinding bind(@NonNull View view) {
        // id always holds the ID of the child being checked, so when a lookup returns null the
        // throw below reports that child; e.g. if the button and chip group are found but the
        // image is not, id is 2131362730 at the throw.
        int id = 2131362095;
        IDNButton idnButton = (IDNButton) ViewBindings.findChildViewById(view, 2131362095);
        if (idnButton != null) {
            id = 2131362185;
            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, 2131362185);
            if (chipGroup != null) {
                id = 2131362730;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362730);
                if (imageView != null) {
                    // The root is cast to LinearLayout, so a root of any other type raises
                    // ClassCastException here rather than the NullPointerException below.
                    return new BottomSheetNorbeRiaResolutionBinding((LinearLayout) view, idnButton, chipGroup, imageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BottomSheetNorbeRiaResolutionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.bottom_sheet_short_movie_resolution, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
