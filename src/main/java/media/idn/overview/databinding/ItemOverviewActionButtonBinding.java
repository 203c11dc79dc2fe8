/*
 * Binds a layout whose root is itself an IDNButton and does no child lookups. inflate() inflates
 * the layout with no parent, and bind() wraps the root it returns.
 */
package media.idn.overview.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import media.idn.core.presentation.widget.IDNButton;

public final class ItemOverviewActionButtonBinding implements ViewBinding {

    public final IDNButton rootView;

    public ItemOverviewActionButtonBinding(IDNButton rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemOverviewActionButtonBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message "rootView". A non-null view
        // that is not an IDNButton throws ClassCastException in the cast below.
        if (view != null) {
            return new ItemOverviewActionButtonBinding((IDNButton) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemOverviewActionButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The button is inflated unattached, so the caller must add it to a parent.
        return bind(layoutInflater.inflate(-2147155963, null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
