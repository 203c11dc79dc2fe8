/*
 * Wraps a layout whose root is itself a TextView, so there are no child lookups. bind casts the
 * root and stores it in both rootView and tv, and inflate creates that root without a parent
 * before calling bind.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewEventCommunityDetailBottomsheetCategoryBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView tv;

    public ViewEventCommunityDetailBottomsheetCategoryBinding(@NonNull TextView rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @NonNull
    public static ViewEventCommunityDetailBottomsheetCategoryBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException with the message "rootView". A root that is
        // not a TextView throws ClassCastException at the cast.
        if (rootView != null)
        {
            TextView tv = (TextView) rootView;
            return new ViewEventCommunityDetailBottomsheetCategoryBinding(tv, tv);
        }
        else
        {
            throw new NullPointerException("rootView");
        }
    }

    @NonNull
    public static ViewEventCommunityDetailBottomsheetCategoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558897, null, false);
        return bind(inflate);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
