/*
 * Keeps the schedule picker's confirm button in step with the selected value: 0 shows the error
 * and disables confirmation, and any other value hides the error and enables it again.
 */
package media.idn.live.presentation.create;

import android.widget.NumberPicker;

import media.idn.live.databinding.BottomSheetLiveSchedulePickerBinding;

public final class LiveSchedulePickerValueListener implements NumberPicker.OnValueChangeListener {
    public final BottomSheetLiveSchedulePickerBinding binding;

    public LiveSchedulePickerValueListener(LiveSchedulePicker liveSchedulePicker, BottomSheetLiveSchedulePickerBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        // Each change sets both the error and the button state, so moving away from 0 clears the
        // error without a separate reset.
        if (newVal == 0) {
            LiveSchedulePicker.setErrorVisible(this.binding, true);
            this.binding.confirmButton.setEnabled(false);
            return;
        }
        LiveSchedulePicker.setErrorVisible(this.binding, false);
        this.binding.confirmButton.setEnabled(true);
    }
}
