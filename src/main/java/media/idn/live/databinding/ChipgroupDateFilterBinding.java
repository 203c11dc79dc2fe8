/*
 * View binding for a horizontally scrolling chip group. bind finds its single required child and
 * wraps it together with the root, throwing at once if the layout lacks that child.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import media.idn.live.R;

/** Holds the views of chipgroup_date_filter: the periods a creator's history is filtered by. */
public final class ChipgroupDateFilterBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final ChipGroup chipGroup;

    private ChipgroupDateFilterBinding(@NonNull HorizontalScrollView rootView, @NonNull ChipGroup chipGroup) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    /**
     * The root is cast to HorizontalScrollView, so a root of any other type throws
     * ClassCastException.
     */
    @NonNull
    public static ChipgroupDateFilterBinding bind(@NonNull View rootView) {
        int id = R.id.chip_group;
        ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
        if (chipGroup == null) {
            // The message carries the full resource name of the absent id, which points straight
            // at the layout to check.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ChipgroupDateFilterBinding((HorizontalScrollView) rootView, chipGroup);
    }
}
