/*
 * Wraps a rules layout whose root is a single TextView. bind casts that root and stores it as both
 * rootView and tv, so the two fields are one object. inflate supplies a root built without a
 * parent.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewEventCommunityDetailRulesBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView tv;

    public ViewEventCommunityDetailRulesBinding(@NonNull TextView rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @NonNull
    public static ViewEventCommunityDetailRulesBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException("rootView"), and a root of another view type
        // throws ClassCastException.
        if (rootView != null)
        {
            TextView tv = (TextView) rootView;
            return new ViewEventCommunityDetailRulesBinding(tv, tv);
        }
        else
        {
            throw new NullPointerException("rootView");
        }
    }

    @NonNull
    public static ViewEventCommunityDetailRulesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558899, null, false);
        return bind(inflate);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
