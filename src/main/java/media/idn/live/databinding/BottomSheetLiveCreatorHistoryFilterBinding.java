/*
 * Binds the creator-history filter bottom sheet, which has an apply button, an included date chip
 * group and a custom date range made of start and end inputs. bind looks up each required child in
 * order and throws a NullPointerException naming the first absent one. It converts the included
 * view into its own nested binding. It then hands a subset of the found views to the constructor,
 * and the remaining lookups serve as presence checks.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.editText.IDNTextInputEditText;
import media.idn.core.presentation.widget.editText.IDNTextInputLayout;

public final class BottomSheetLiveCreatorHistoryFilterBinding implements ViewBinding {
    public final IDNButton btnApply;
    /**
     * A nested binding built from the included chip-group view rather than a plain view reference.
     */
    public final ChipgroupDateFilterBinding dateFilter;
    public final ConstraintLayout dateRangeLayout;
    public final IDNTextInputEditText endDateInput;
    public final IDNTextInputLayout endDateLayout;
    public final LinearLayout rootView;
    public final IDNTextInputEditText startDateInput;
    public final IDNTextInputLayout startDateLayout;
    public final TextView titleCustomDate;
    public final TextView tvCustomDate;

    /**
     * The parameters put the end input before the start input, while the layouts come start then
     * end, so callers must follow this exact order.
     */
    public BottomSheetLiveCreatorHistoryFilterBinding(LinearLayout rootView, IDNButton btnApply, ChipgroupDateFilterBinding dateFilter, ConstraintLayout dateRangeLayout, IDNTextInputEditText endDateInput, IDNTextInputEditText startDateInput, IDNTextInputLayout startDateLayout, IDNTextInputLayout endDateLayout, TextView titleCustomDate, TextView tvCustomDate) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.dateFilter = dateFilter;
        this.dateRangeLayout = dateRangeLayout;
        this.endDateInput = endDateInput;
        this.startDateInput = startDateInput;
        this.startDateLayout = startDateLayout;
        this.endDateLayout = endDateLayout;
        this.titleCustomDate = titleCustomDate;
        this.tvCustomDate = tvCustomDate;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BottomSheetLiveCreatorHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(2131558460, null, false));
    }

    @NonNull
    public static BottomSheetLiveCreatorHistoryFilterBinding bind(@NonNull View rootView) {
        // As in the other bindings, i carries the ID of the current lookup so the throw can name
        // the missing child.
        int i = 2131362043;
        IDNButton iDNButton = (IDNButton) ViewBindings.findChildViewById(rootView, i);
        if (iDNButton != null) {
            i = 2131362163;
            // The included layout is fetched as a plain View and converted only after the null
            // check, so a missing include is reported under this ID.
            View viewA = ViewBindings.findChildViewById(rootView, i);
            if (viewA != null) {
                // The nested binding is built before the remaining lookups, so its bind runs even
                // if a later sibling turns out to be missing.
                ChipgroupDateFilterBinding chipgroupDateFilterBindingBind = ChipgroupDateFilterBinding.bind(viewA);
                i = 2131362225;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (constraintLayout != null) {
                    i = 2131362421;
                    // The first edit text found is passed as endDateInput, and the next one as
                    // startDateInput.
                    IDNTextInputEditText iDNTextInputEditText = (IDNTextInputEditText) ViewBindings.findChildViewById(rootView, i);
                    if (iDNTextInputEditText != null) {
                        i = 2131362426;
                        IDNTextInputEditText iDNTextInputEditText2 = (IDNTextInputEditText) ViewBindings.findChildViewById(rootView, i);
                        if (iDNTextInputEditText2 != null) {
                            i = 2131362845;
                            // This image view is required but is not passed to the constructor.
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imageView != null) {
                                i = 2131363802;
                                // The two text-input layouts go to startDateLayout and then
                                // endDateLayout, in lookup order.
                                IDNTextInputLayout iDNTextInputLayout = (IDNTextInputLayout) ViewBindings.findChildViewById(rootView, i);
                                if (iDNTextInputLayout != null) {
                                    i = 2131363804;
                                    IDNTextInputLayout iDNTextInputLayout2 = (IDNTextInputLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (iDNTextInputLayout2 != null) {
                                        i = 2131363896;
                                        // Four text views are looked up. Only the second and third
                                        // become titleCustomDate and tvCustomDate, while the first
                                        // and fourth just have to be present.
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (textView != null) {
                                            i = 2131363899;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (textView2 != null) {
                                                i = 2131363917;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (textView3 != null) {
                                                    i = 2131364110;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (textView4 != null) {
                                                        // The cast requires the layout's root to be a
                                                        // LinearLayout.
                                                        return new BottomSheetLiveCreatorHistoryFilterBinding((LinearLayout) rootView, iDNButton, chipgroupDateFilterBindingBind, constraintLayout, iDNTextInputEditText, iDNTextInputEditText2, iDNTextInputLayout, iDNTextInputLayout2, textView2, textView3);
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
        // i holds the ID of the lookup that returned null, which becomes a readable resource name
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
