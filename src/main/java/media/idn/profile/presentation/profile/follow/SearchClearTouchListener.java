/*
 * Turns a finished touch on the search field's right-side clear icon into a clear request. The
 * trimmed query and the edit text go to the clear callback. Any other touch goes to the view's own
 * touch handling.
 */
package media.idn.profile.presentation.profile.follow;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.text.StringsKt;

import media.idn.profile.R;
import media.idn.profile.databinding.ItemSearchViewBinding;

public final class SearchClearTouchListener implements View.OnTouchListener {
    public final AppCompatEditText editText;
    public final ProfileFollowSearchAction onClearListener;
    public final ItemSearchViewBinding binding;

    public SearchClearTouchListener(AppCompatEditText editText, ProfileFollowSearchAction onClearListener, ItemSearchViewBinding binding) {
        this.editText = editText;
        this.onClearListener = onClearListener;
        this.binding = binding;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppCompatEditText editText = this.editText;
        // Leading and trailing whitespace is stripped before the check, and this trimmed text is
        // what the callback receives.
        String query = StringsKt.trim((CharSequence) String.valueOf(editText.getText())).toString();
        // Only a finished touch is checked against the clear icon.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // performClick runs on every ACTION_UP, including touches that miss the icon.
            view.performClick();
            // Index 2 is the right compound drawable, the clear icon
            Drawable drawable = editText.getCompoundDrawables()[2];
            // A touch counts as on the icon when its x is past width minus end padding minus icon
            // width. For example, with width 500, padding 20 and a 48-wide icon, any x above 432
            // hits it.
            if (drawable != null && motionEvent.getX() > editText.getWidth() - editText.getPaddingEnd() - drawable.getIntrinsicWidth()) {
                editText.setContentDescription(this.binding.rootView.getContext().getString(R.string.profile_search_clear_cont_desc));
                CharSequence text = editText.getText();
                // With empty text the callback is skipped, but the touch is still consumed by
                // returning true.
                if (text != null && text.length() != 0) {
                    this.onClearListener.invoke(query, editText);
                }
                return true;
            }
        }
        return view.onTouchEvent(motionEvent);
    }
}
