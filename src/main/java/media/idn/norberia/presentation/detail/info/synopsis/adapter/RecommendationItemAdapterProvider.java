/*
 * Creates a new RecommendationItemAdapter on every invoke, so callers never share an instance.
 */
package media.idn.norberia.presentation.detail.info.synopsis.adapter;

import kotlin.jvm.functions.Function0;

public final class RecommendationItemAdapterProvider implements Function0 {

    @Override
    public final Object invoke() {
        return new RecommendationItemAdapter();
    }
}
