/*
 * Creates dependencies for a related news fragment on request, chosen by kind. Kind 0 builds a
 * Koin parameter holder from the fragment's "related_json" argument string. Kind 1 builds a new
 * RelatedNewsAdapter bound to the fragment. Any other kind builds a vertical LinearLayoutManager.
 */
package media.idn.news.presentation.relatednews;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class RelatedNewsDependencyFactory implements Function0 {
    // Selects which dependency invoke() creates
    public final int kind;
    public final RelatedNewsFragment fragment;

    public RelatedNewsDependencyFactory(RelatedNewsFragment relatedNewsFragment, int kind) {
        this.kind = kind;
        this.fragment = relatedNewsFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        RelatedNewsFragment relatedNewsFragment = this.fragment;
        switch (kind) {
            case 0: {
                int stable = RelatedNewsFragment.$stable;
                // requireArguments() throws IllegalStateException if the fragment has no
                // arguments; if the "related_json" key is absent, getString returns null and null
                // becomes the parameter.
                return ParametersHolderKt.parametersOf(relatedNewsFragment.requireArguments().getString("related_json"));
            }
            case 1: {
                int stable = RelatedNewsFragment.$stable;
                return new RelatedNewsAdapter(relatedNewsFragment);
            }
            default: {
                int stable = RelatedNewsFragment.$stable;
                // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal
                // rather than reversed order. getContext() can be null when the fragment is not
                // attached.
                return new LinearLayoutManager(relatedNewsFragment.getContext(), 1, false);
            }
        }
    }
}
