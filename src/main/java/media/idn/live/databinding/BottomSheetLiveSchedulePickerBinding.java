/*
 * Binds the live-schedule picker bottom sheet. It provides confirm and skip buttons, three
 * NumberPickers and a text view inside a LinearLayout root. bind looks each one up in order and
 * throws a NullPointerException naming the first missing ID. Otherwise it passes them to the
 * constructor, and the resulting object exposes them as final fields.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;

/**
 * All fields are final references set once, so the object is only a lookup cache over views owned
 * by the inflated tree.
 */
public final class BottomSheetLiveSchedulePickerBinding implements ViewBinding {
    public final IDNButton confirmButton;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final NumberPicker periodPicker;
    public final LinearLayout rootView;
    public final IDNButton skipButton;
    public final TextView textView32;

    /**
     * The buttons come before the three pickers, and the pickers are in hour, minute, period
     * order, matching the order of the lookups in bind.
     */
    public BottomSheetLiveSchedulePickerBinding(LinearLayout rootView, IDNButton confirmButton, IDNButton skipButton, NumberPicker hourPicker, NumberPicker minutePicker, NumberPicker periodPicker, TextView textView32) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.skipButton = skipButton;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.periodPicker = periodPicker;
        this.textView32 = textView32;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BottomSheetLiveSchedulePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(2131558462, null, false));
    }

    @NonNull
    public static BottomSheetLiveSchedulePickerBinding bind(@NonNull View rootView) {
        // i holds the current ID, so a failure names the exact child. For example, if both buttons
        // and the hour picker exist but the minute picker does not, i is 2131363152.
        int i = 2131362088;
        IDNButton iDNButton = (IDNButton) ViewBindings.findChildViewById(rootView, i);
        if (iDNButton != null) {
            i = 2131362091;
            IDNButton iDNButton2 = (IDNButton) ViewBindings.findChildViewById(rootView, i);
            if (iDNButton2 != null) {
                i = 2131363151;
                NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, i);
                if (numberPicker != null) {
                    i = 2131363152;
                    NumberPicker numberPicker2 = (NumberPicker) ViewBindings.findChildViewById(rootView, i);
                    if (numberPicker2 != null) {
                        i = 2131363153;
                        NumberPicker numberPicker3 = (NumberPicker) ViewBindings.findChildViewById(rootView, i);
                        if (numberPicker3 != null) {
                            i = 2131363924;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (textView != null) {
                                // The first button found becomes confirmButton and the second
                                // skipButton.
                                return new BottomSheetLiveSchedulePickerBinding((LinearLayout) rootView, iDNButton, iDNButton2, numberPicker, numberPicker2, numberPicker3, textView);
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only if one of the six lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
