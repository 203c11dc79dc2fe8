/*
 * Binds a publisher section with a RecyclerView list, a thin divider and two text views under a
 * ConstraintLayout root, keeping the list and one text view. bind runs four lookups in order and
 * throws a NullPointerException naming the first absent view. inflate creates the tree without a
 * parent and hands it to bind.
 */
package media.idn.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.databinding.ViewLineThinBinding;

public final class ViewPublisherSectionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rv;
    public final TextView tv;

    public ViewPublisherSectionBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv, @NonNull TextView tv) {
        this.rootView = rootView;
        this.rv = rv;
        this.tv = tv;
    }

    @NonNull
    public static ViewPublisherSectionBinding bind(@NonNull View rootView) {
        // missingId is updated before each search. For example, with rv and the line found but the
        // first text view absent, the message names that text view's id.
        int missingId = 2131363401;
        RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363401);
        if (rv != null)
        {
            missingId = 2131363488;
            View line = ViewBindings.findChildViewById(rootView, 2131363488);
            if (line != null)
            {
                // The divider's binding is created and not stored. An exception from it ends this
                // method before either text view is searched.
                ViewLineThinBinding.bind(line);
                missingId = 2131364051;
                // This text view has to exist, though only the second one is kept in tv.
                if (((TextView) ViewBindings.findChildViewById(rootView, 2131364051)) != null)
                {
                    missingId = 2131364052;
                    TextView tv = (TextView) ViewBindings.findChildViewById(rootView, 2131364052);
                    if (tv != null)
                    {
                        return new ViewPublisherSectionBinding((ConstraintLayout) rootView, rv, tv);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewPublisherSectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131559005, null, false);
        return bind(inflate);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
