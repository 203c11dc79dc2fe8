/*
 * Forwards a click on a recommendation view to a listener, with the item and position captured
 * when the click listener was built.
 */
package media.idn.norberia.presentation.detail.info.synopsis.adapter;

import android.view.View;


public final class RecommendationClickListener implements View.OnClickListener {
    public final RecommendationListener listener;
    public final NorbeRiaRecommendationDataView.Item recommendation;
    public final int position;

    public RecommendationClickListener(RecommendationListener recommendationListener, NorbeRiaRecommendationDataView.Item item, int position) {
        this.listener = recommendationListener;
        this.recommendation = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A null listener turns the click into a no-op, so passing null is allowed.
        if (this.listener != null) {
            this.listener.onItemClicked(this.recommendation, this.position);
        }
    }
}
