/*
 * Binds the playback-settings bottom sheet, whose root is a LinearLayout, and exposes three
 * ChipGroups and three LinearLayout containers. bind looks up six children in a fixed order and
 * keeps each one it finds. inflate builds the tree without a parent and calls bind.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import media.idn.norberia.R;

public final class BottomsheetNorbeRiaSettingsBinding implements ViewBinding {

    @NonNull
    public final ChipGroup qualityChipGroup;

    @NonNull
    public final LinearLayout resolutionContainer;

    @NonNull
    public final ChipGroup resolutionIdnChipGroup;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout speedContainer;

    @NonNull
    public final ChipGroup speedIdnChipGroup;

    @NonNull
    public final LinearLayout subtitleContainer;

    /**
     * The fields are filled by position: the ChipGroups become resolutionIdnChipGroup,
     * qualityChipGroup and speedIdnChipGroup in turn, and the LinearLayouts become
     * resolutionContainer, speedContainer and subtitleContainer. bind passes the children in
     * lookup order, so the group with ID 2131362186 becomes resolutionIdnChipGroup and the layout
     * with ID 2131362994 becomes resolutionContainer.
     */
    public BottomsheetNorbeRiaSettingsBinding(@NonNull LinearLayout linearLayout, @NonNull ChipGroup chipGroup, @NonNull ChipGroup chipGroup2, @NonNull ChipGroup chipGroup3, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4) {
        this.rootView = linearLayout;
        this.resolutionIdnChipGroup = chipGroup;
        this.qualityChipGroup = chipGroup2;
        this.speedIdnChipGroup = chipGroup3;
        this.resolutionContainer = linearLayout2;
        this.speedContainer = linearLayout3;
        this.subtitleContainer = linearLayout4;
    }

    @NonNull
    public static BottomsheetNorbeRiaSettingsBinding bind(@NonNull View view) {
        // id tracks the child being checked; e.g. if the first two chip groups resolve but the
        // third does not, the exception names 2131362188.
        int id = 2131362186;
        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, 2131362186);
        if (chipGroup != null) {
            id = 2131362187;
            ChipGroup chipGroup2 = (ChipGroup) ViewBindings.findChildViewById(view, 2131362187);
            if (chipGroup2 != null) {
                id = 2131362188;
                ChipGroup chipGroup3 = (ChipGroup) ViewBindings.findChildViewById(view, 2131362188);
                if (chipGroup3 != null) {
                    id = 2131362994;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362994);
                    if (linearLayout != null) {
                        id = 2131362999;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362999);
                        if (linearLayout2 != null) {
                            id = 2131363000;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363000);
                            if (linearLayout3 != null) {
                                return new BottomsheetNorbeRiaSettingsBinding((LinearLayout) view, chipGroup, chipGroup2, chipGroup3, linearLayout, linearLayout2, linearLayout3);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message, and it
        // throws Resources.NotFoundException if the ID is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BottomsheetNorbeRiaSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.bottomsheet_short_movie_settings, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
