/*
 * Routes a click on the explore detail screen to a stored ExploreDetailClickAction, passing the
 * clicked view along.
 */
package media.idn.explore.presentation.exploredetail;

import android.view.View;

public final class ExploreDetailActionClickListener implements View.OnClickListener {

    public final int type;
    public final ExploreDetailClickAction action;

    public ExploreDetailActionClickListener(ExploreDetailClickAction action, int type) {
        this.type = type;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Both branches make the same call, so the type value does not change what happens: any
        // value, unknown ones included, invokes action with the view.
        switch (type) {
            case 0: {
                ExploreDetailFragment.Companion companion = ExploreDetailFragment.Companion;
                action.invoke(view);
                break;
            }
            default: {
                ExploreDetailFragment.Companion companion = ExploreDetailFragment.Companion;
                action.invoke(view);
                break;
            }
        }
    }
}
