/*
 * Binds a bottom sheet built from three chips in a chip group, two rows, several text views, two
 * dividers and an IDNButton under a ConstraintLayout root. inflate creates the sheet detached, and
 * bind walks eighteen child IDs in a fixed nested order. Every child must exist, but only twelve
 * become fields, so the other six checks act purely as a guard that the layout matches this
 * binding. The first failed lookup ends the walk and throws naming that ID.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import media.idn.core.presentation.widget.IDNButton;

public final class BottomsheetFilterDateGoldHistoryBinding implements ViewBinding {
    public final IDNButton button;
    public final Chip firstChip;
    public final ChipGroup chipGroup;
    public final RelativeLayout firstRow;
    public final Chip secondChip;
    public final RelativeLayout secondRow;
    public final Chip thirdChip;
    /**
     * The inflated view itself, cast to ConstraintLayout in bind; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView endDateText;
    public final View bottomDivider;
    public final AppCompatTextView startDateText;
    public final View topDivider;
    public final AppCompatTextView titleText;

    /**
     * Parameter order differs from field declaration order: root, button, three chips, group, two
     * rows, three text views, two dividers. The positional call in bind must follow this order
     * exactly, because several parameters share a type and a swap would still compile.
     */
    public BottomsheetFilterDateGoldHistoryBinding(ConstraintLayout constraintLayout, IDNButton iDNButton, Chip chip, Chip chip2, Chip chip3, ChipGroup chipGroup, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, View view, View view2) {
        this.rootLayout = constraintLayout;
        this.button = iDNButton;
        this.firstChip = chip;
        this.secondChip = chip2;
        this.thirdChip = chip3;
        this.chipGroup = chipGroup;
        this.firstRow = relativeLayout;
        this.secondRow = relativeLayout2;
        this.titleText = appCompatTextView;
        this.startDateText = appCompatTextView2;
        this.endDateText = appCompatTextView3;
        this.topDivider = view;
        this.bottomDivider = view2;
    }

    @NonNull
    public static BottomsheetFilterDateGoldHistoryBinding bind(@NonNull View view) {

        // id tracks the ID being looked up so the final throw names the first missing child. This
        // first text view is checked but not kept.
        int id = 2131361949;
        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131361949) != null) {
            id = 2131362043;
            IDNButton iDNButton = (IDNButton) ViewBindings.findChildViewById(view, 2131362043);
            if (iDNButton != null) {
                id = 2131362173;
                Chip chip = (Chip) ViewBindings.findChildViewById(view, 2131362173);
                if (chip != null) {
                    id = 2131362175;
                    Chip chip2 = (Chip) ViewBindings.findChildViewById(view, 2131362175);
                    if (chip2 != null) {
                        id = 2131362178;
                        Chip chip3 = (Chip) ViewBindings.findChildViewById(view, 2131362178);
                        if (chip3 != null) {
                            id = 2131362522;
                            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, 2131362522);
                            if (chipGroup != null) {
                                id = 2131362816;
                                // The ImageView here and the ConstraintLayout after it are
                                // required but not stored; only their presence is checked.
                                if ((ImageView) ViewBindings.findChildViewById(view, 2131362816) != null) {
                                    id = 2131362944;
                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362944) != null) {
                                        id = 2131363310;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363310);
                                        if (relativeLayout != null) {
                                            id = 2131363337;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363337);
                                            if (relativeLayout2 != null) {
                                                id = 2131363915;
                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363915);
                                                if (appCompatTextView != null) {
                                                    id = 2131363916;
                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363916);
                                                    if (appCompatTextView2 != null) {
                                                        id = 2131363918;
                                                        // Three text views around this point are required
                                                        // but not kept; the one between them,
                                                        // appCompatTextView3, becomes endDateText.
                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363918) != null) {
                                                            id = 2131364058;
                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131364058) != null) {
                                                                id = 2131364061;
                                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131364061);
                                                                if (appCompatTextView3 != null) {
                                                                    id = 2131364062;
                                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131364062) != null) {
                                                                        id = 2131364223;
                                                                        // The two plain Views become topDivider and
                                                                        // bottomDivider, in lookup order.
                                                                        View dividerView = ViewBindings.findChildViewById(view, 2131364223);
                                                                        if (dividerView != null) {
                                                                            id = 2131364224;
                                                                            View dividerView2 = ViewBindings.findChildViewById(view, 2131364224);
                                                                            if (dividerView2 != null) {
                                                                                // Reached only when all eighteen lookups succeed;
                                                                                // the root is cast to ConstraintLayout here.
                                                                                return new BottomsheetFilterDateGoldHistoryBinding((ConstraintLayout) view, iDNButton, chip, chip2, chip3, chipGroup, relativeLayout, relativeLayout2, appCompatTextView, appCompatTextView2, appCompatTextView3, dividerView, dividerView2);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup skips the remaining nested checks and lands here with id still set to
        // that child. For example, a missing chip group reports the chip group ID even though
        // later children were never examined.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BottomsheetFilterDateGoldHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent; the caller attaches the root.
        return bind(layoutInflater.inflate(2131558473, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
