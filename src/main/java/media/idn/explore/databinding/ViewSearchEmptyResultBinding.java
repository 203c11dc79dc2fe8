/*
 * Wraps an empty-search-result layout whose root is a LinearLayout. There are no child lookups, so
 * bind only checks the root for null and casts it. inflate supplies a root made without a parent.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewSearchEmptyResultBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ViewSearchEmptyResultBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewSearchEmptyResultBinding bind(@NonNull View rootView) {
        // A null root gives NullPointerException("rootView"), and a root of another type gives
        // ClassCastException at the cast.
        if (rootView != null)
        {
            return new ViewSearchEmptyResultBinding((LinearLayout) rootView);
        }
        else
        {
            throw new NullPointerException("rootView");
        }
    }

    @NonNull
    public static ViewSearchEmptyResultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131559024, null, false);
        return bind(inflate);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
