package media.idn.live.presentation.create;

import android.widget.NumberPicker;

import media.idn.live.databinding.BottomSheetLiveSchedulePickerBinding;

/**
 * Only the binding is kept; the picker passed in is not stored.
 */
public final class LiveSchedulePickerValueListener implements NumberPicker.OnValueChangeListener {
    public final BottomSheetLiveSchedulePickerBinding binding;

    public LiveSchedulePickerValueListener(LiveSchedulePicker liveSchedulePicker, BottomSheetLiveSchedulePickerBinding bottomSheetLiveSchedulePickerBinding) {
        this.binding = bottomSheetLiveSchedulePickerBinding;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int i, int i2) {
        BottomSheetLiveSchedulePickerBinding this_apply = this.binding;
        // A new value of 0 shows the error and disables confirm; any other value clears the error
        // and re-enables it.
        if (i2 == 0) {
            LiveSchedulePicker.setErrorVisible(this_apply, true);
            this_apply.confirmButton.setEnabled(false);
            return;
        }
        LiveSchedulePicker.setErrorVisible(this_apply, false);
        this_apply.confirmButton.setEnabled(true);
    }
}
