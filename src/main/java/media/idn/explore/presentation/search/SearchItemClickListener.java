/*
 * Passes a search result's string value to a callback when the item is clicked, building a
 * watch-page URL from it for types other than 0 and 1.
 */
package media.idn.explore.presentation.search;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SearchItemClickListener implements View.OnClickListener {

    public final int type;
    public final Function1 callback;
    public final String value;

    public SearchItemClickListener(
            String value,
            int type,
            Function1 callback
    ) {
        this.type = type;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        // Types 0 and 1 call callback with value unchanged and need a non-null callback. Any other
        // type prepends a fixed watch-page URL prefix to value, so an ID abc becomes that prefix
        // followed by abc, and skips the call when callback is null.
        switch (type) {
            case 0: {
                callback.invoke(value);
                break;
            }
            case 1: {
                callback.invoke(value);
                break;
            }
            default: {
                if (callback != null) {
                    callback.invoke("https://www.youtube.com/watch?v=" + value);
                }

                break;
            }
        }
    }
}
