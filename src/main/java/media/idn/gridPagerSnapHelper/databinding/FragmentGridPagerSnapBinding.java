/*
 * Binds a layout whose root view is itself a RecyclerView. inflate creates the view from
 * fragment_grid_pager_snap and hands it to bind, which casts the root and stores it in both
 * fields, so rootView and recyclerView are always the same object.
 */
package media.idn.gridPagerSnapHelper.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import media.idn.gridPagerSnapHelper.R;

public final class FragmentGridPagerSnapBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView recyclerView;

    public FragmentGridPagerSnapBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGridPagerSnapBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the view comes back detached, and the caller must
        // add getRoot() to a hierarchy.
        return bind(inflater.inflate(R.layout.fragment_grid_pager_snap, null, false));
    }

    @NonNull
    public static FragmentGridPagerSnapBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;
        return new FragmentGridPagerSnapBinding(recyclerView, recyclerView);
    }
}
