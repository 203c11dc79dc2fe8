/*
 * Supplies one of two RecyclerView adapters for the episode list fragment, chosen by the type code
 * given at construction. Type 0 builds an EpisodeListAdapter whose item callback is bound to the
 * fragment's navigateToEpisode(int). Any other type joins the fragment's episodeAdapter and
 * placeholderAdapter into one ConcatAdapter, reading both through getValue on the fragment at call
 * time.
 */
package media.idn.norberia.presentation.detail.info.episodeList;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class EpisodeAdapterProvider implements Function0 {
    public final int type;
    public final NorbeRiaListEpisodeFragment fragment;

    public EpisodeAdapterProvider(NorbeRiaListEpisodeFragment norbeRiaListEpisodeFragment, int i) {
        this.type = i;
        this.fragment = norbeRiaListEpisodeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                NorbeRiaListEpisodeFragment.Companion companion = NorbeRiaListEpisodeFragment.Companion;
                NorbeRiaListEpisodeFragment norbeRiaListEpisodeFragment = this.fragment;
                // The callback is a reference to navigateToEpisode(int) on the bound fragment, so
                // each item click reaches that fragment with an int argument.
                return new EpisodeListAdapter(new NorbeRiaListEpisodeFragment$episodeAdapter$2$1(1, norbeRiaListEpisodeFragment, NorbeRiaListEpisodeFragment.class, "navigateToEpisode", "navigateToEpisode(I)V", 0));
            default:
                NorbeRiaListEpisodeFragment.Companion companion2 = NorbeRiaListEpisodeFragment.Companion;
                NorbeRiaListEpisodeFragment norbeRiaListEpisodeFragment2 = this.fragment;
                // ConcatAdapter shows its adapters in array order, so episode rows come first and
                // placeholder rows follow them.
                return new ConcatAdapter(new RecyclerView.Adapter[]{(EpisodeListAdapter) norbeRiaListEpisodeFragment2.episodeAdapter.getValue(), (EpisodeListAdapter) norbeRiaListEpisodeFragment2.placeholderAdapter.getValue()});
        }
    }
}
