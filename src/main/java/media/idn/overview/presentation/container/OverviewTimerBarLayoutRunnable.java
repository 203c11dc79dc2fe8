/*
 * Runs the timer bar refresh once after a layout pass of a RecyclerView. It stores the fragment,
 * the container binding, the RecyclerView and the layout listener to remove. run hands the binding
 * to the fragment, then unregisters that listener from the RecyclerView's tree observer so later
 * layout passes no longer trigger it.
 */
package media.idn.overview.presentation.container;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import media.idn.overview.databinding.FragmentOverviewContainerBinding;

public final class OverviewTimerBarLayoutRunnable implements Runnable {
    public final OverviewContainerFragment fragment;
    public final FragmentOverviewContainerBinding binding;
    public final RecyclerView recyclerView;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public OverviewTimerBarLayoutRunnable(OverviewContainerFragment fragment, FragmentOverviewContainerBinding binding, RecyclerView recyclerView, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.fragment = fragment;
        this.binding = binding;
        this.recyclerView = recyclerView;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void run() {
        // Updates the timer bar once, then stops listening for layout passes
        this.fragment.updateTimerBarState(this.binding);
        // Removal only takes effect if this is the same listener instance that was added to the
        // observer.
        this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }
}
