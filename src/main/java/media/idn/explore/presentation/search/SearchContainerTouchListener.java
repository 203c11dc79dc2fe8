/*
 * Watches touches on the search input so that a tap on its trailing icon runs a search. On each
 * finger release it reports a click, then checks whether the release fell inside the right-hand
 * compound drawable. If it did, it follows the view model's fireEvent flag: it either records
 * analytics and searches the trimmed keyword, or submits the search, and then consumes the touch.
 * All other touches go to the view's default handling.
 */
package media.idn.explore.presentation.search;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.text.StringsKt;

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics;
import media.idn.explore.databinding.FragmentSearchContainerBinding;
import media.idn.explore.eventTracker.SearchTracker;

public final class SearchContainerTouchListener implements View.OnTouchListener {

    public final FragmentSearchContainerBinding binding;
    public final SearchContainerFragment fragment;

    public SearchContainerTouchListener(
            SearchContainerFragment fragment,
            FragmentSearchContainerBinding binding
    ) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Taps fire on release, never on press.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Runs on every release, whether or not the icon is hit.
            view.performClick();
            AppCompatEditText input = binding.searchInput;
            // Index 2 of getCompoundDrawables is the right-hand drawable; with none set, the icon
            // check is skipped.
            Drawable drawableEnd = input.getCompoundDrawables()[2];

            // The hit zone starts where the icon begins. For example, width 400, end padding 16
            // and a 24-wide icon give 360, so a release at x 370 counts.
            if (drawableEnd != null && event.getX() > (float) (input.getWidth()
                    - input.getPaddingEnd() - drawableEnd.getIntrinsicWidth())) {
                boolean fireEvent = fragment.getViewModel().fireEvent;
                if (fireEvent) {
                    // THIS IS TO TRACK ANALYTICS
                    String keyword = StringsKt.trim((CharSequence) String.valueOf(input.getText())).toString();
                    SearchTracker.Tab tab = fragment.getSelectedTab();
                    if (tab != null) {
                        IDNFirebaseAnalytics.INSTANCE.trackEvent(
                                new SearchTracker.ClickSearch(tab, keyword)
                        );
                    }

                    // The keyword is trimmed, so text padded with spaces searches only its inner
                    // words.
                    fragment.searchKeyword(binding, keyword);
                } else {
                    fragment.submitSearch(binding);
                }

                // Returning true consumes the release, so the view's own onTouchEvent is not
                // called for it.
                return true;
            }
        }

        return view.onTouchEvent(event);
    }
}
