/*
 * Closes the search screen by finishing the activity that hosts the search container fragment when
 * its close control is clicked.
 */
package media.idn.explore.presentation.search;

import android.view.View;

public final class SearchContainerCloseClickListener implements View.OnClickListener {

    public final SearchContainerFragment fragment;

    public SearchContainerCloseClickListener(SearchContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is detached at click time.
        fragment.requireActivity().finish();
    }
}
