/*
 * Runs a search when the keyboard's search action fires, in one of two modes picked by type. Mode
 * 0 serves the search container: it reads and trims the input's text, then follows the view
 * model's fireEvent flag. It either logs a search analytics event for the selected tab and
 * searches that keyword, or submits the search through the fragment. Other modes pass the trimmed
 * text and the edit text to a supplied two-argument callback. In both modes only IME_ACTION_SEARCH
 * is handled; other actions return false so the system treats them normally.
 */
package media.idn.explore.presentation.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.text.StringsKt;

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics;
import media.idn.explore.databinding.FragmentSearchContainerBinding;
import media.idn.explore.eventTracker.SearchTracker;
import kotlin.jvm.functions.Function2;

/**
 * Type 0 expects a FragmentSearchContainerBinding and a SearchContainerFragment; any other type
 * expects an AppCompatEditText and a (keyword, field) function such as profile's
 * ProfileFollowSearchAction. A mismatch throws
 * ClassCastException.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * Chooses the mode and decides how target and owner are cast.
     */
    public final int type;
    public final Object target;
    public final Object owner;

    public SearchEditorActionListener(int type, Object target, Object owner) {
        this.type = type;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (type) {
            case 0: {
                FragmentSearchContainerBinding binding = (FragmentSearchContainerBinding) target;
                SearchContainerFragment fragment = (SearchContainerFragment) owner;
                boolean handled;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Read from the binding's input, not from the view passed to onEditorAction.
                    String keyword = StringsKt.trim((CharSequence) String.valueOf(binding.searchInput.getText())).toString();
                    boolean fireEvent = fragment.getViewModel().fireEvent;
                    if (fireEvent) {
                        // THIS IS TO TRACK ANALYTICS
                        SearchTracker.Tab tab = fragment.getSelectedTab();
                        // With no tab selected, analytics is skipped but the search still runs.
                        if (tab != null) {
                            IDNFirebaseAnalytics.INSTANCE.trackEvent(
                                    new SearchTracker.ClickSearch(tab, keyword)
                            );
                        }

                        fragment.searchKeyword(binding, keyword);
                    } else {
                        fragment.submitSearch(binding);
                    }

                    handled = true;
                } else {
                    handled = false;
                }

                return handled;
            }
            default: {
                AppCompatEditText editText = (AppCompatEditText) target;
                @SuppressWarnings("unchecked")
                Function2<String, android.widget.EditText, ?> onKeywordChanged =
                        (Function2<String, android.widget.EditText, ?>) owner;

                boolean handled;
                // Trimmed before the action check, so it is computed even for actions that are
                // then ignored.
                String keyword = StringsKt.trim((CharSequence) String.valueOf(editText.getText())).toString();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CharSequence text = editText.getText();
                    // The emptiness test uses the untrimmed text, so input of only spaces passes
                    // and the callback receives an empty keyword. Truly empty input sends nothing,
                    // yet the action is still reported as handled.
                    if (text != null && text.length() != 0) {
                        onKeywordChanged.invoke(keyword, editText);
                    }
                    handled = true;
                } else {
                    handled = false;
                }

                return handled;
            }
        }
    }
}
