/*
 * Binds a date picker layout with a LinearLayout root: a confirm button, an image, three
 * NumberPickers for day, month and year, and a text view. bind requires seven children but keeps
 * six of them. inflate builds R.layout.idn_date_picker and passes the view to bind. A missing
 * child aborts binding with a NullPointerException that names it.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNButton;

public final class IdnDatePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IDNButton datePickerBtn;

  /**
   * imageView15 and textView24 keep the generic names the layout gives them. Nothing here says
   * what they display.
   */
  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final NumberPicker datePicker;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final NumberPicker yearPicker;

  @NonNull
  public final TextView textView24;

  public IdnDatePickerBinding(@NonNull LinearLayout rootView, @NonNull IDNButton datePickerBtn,
      @NonNull ImageView imageView15, @NonNull NumberPicker datePicker,
      @NonNull NumberPicker monthPicker, @NonNull NumberPicker yearPicker,
      @NonNull TextView textView24) {
    this.rootView = rootView;
    this.datePickerBtn = datePickerBtn;
    this.imageView15 = imageView15;
    this.datePicker = datePicker;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
    this.textView24 = textView24;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IdnDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_picker_btn;
      IDNButton datePickerBtn = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (datePickerBtn == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      // imageView16 is required, so a layout without it fails to bind, yet the binding keeps no
      // field for it.
      id = R.id.imageView16;
      ImageView imageView16 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      // The three pickers are fetched as separate fields. Configuring their ranges and linking
      // their values is left to the code that uses this binding.
      id = R.id.date_picker;
      NumberPicker datePicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.month_picker;
      NumberPicker monthPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.year_picker;
      NumberPicker yearPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The textView24 field is read from the text_content ID, not from an ID named textView24.
      id = R.id.text_content;
      TextView textView24 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new IdnDatePickerBinding((LinearLayout) rootView, datePickerBtn, imageView15,
          datePicker, monthPicker, yearPicker, textView24);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IdnDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.idn_date_picker, null, false));
  }
}
