/*
 * Supplies lazily created values for the event community detail fragment, picking what to build
 * from a type code set at construction. The values are Koin parameters carrying the slug argument,
 * the anchor adapter, the article adapter, and, in the last case, a back-press action that returns
 * Unit. Every branch reads the fragment when invoke runs, not when the provider is made, so the
 * fragment's arguments, view model and activity must be ready by then.
 */
package media.idn.explore.presentation.eventcommunitydetail;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailArticleAdapter;
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailArticleDataView;
import media.idn.explore.presentation.eventcommunitydetail.view.EventDetailAnchorAdapter;

import org.koin.core.parameter.ParametersHolderKt;

public final class EventCommunityDetailProvider implements Function0 {

    /**
     * 0 builds parameters, 1 the anchor adapter, 2 the article adapter, and any other value
     * triggers back navigation.
     */
    public final int type;
    public final EventCommunityDetailFragment fragment;

    public EventCommunityDetailProvider(
            EventCommunityDetailFragment fragment,
            int type
    ) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0:
                // requireArguments throws IllegalStateException if the fragment has no arguments
                // bundle. A missing slug key puts null into the parameters.
                return ParametersHolderKt.parametersOf(fragment.requireArguments().getString("slug"));
            case 1:
                return new EventDetailAnchorAdapter(
                        new EventCommunityDetailCallback(fragment, 1)
                );
            case 2: {
                // Turns each selection toggle on an article into a SelectArticle intent, so the
                // adapter reports selection changes to the view model instead of handling them
                // itself.
                kotlin.jvm.functions.Function2<EventCommunityDetailArticleDataView, Boolean, Unit> action =
                        (article, selected) -> {
                            fragment.getViewModel().handleIntent(
                                    new EventCommunityDetailIntent.SelectArticle(article, selected));
                            return Unit.INSTANCE;
                        };
                EventCommunityDetailCallback openUrl = new EventCommunityDetailCallback(fragment, 0);

                return new EventCommunityDetailArticleAdapter(
                        action,
                        openUrl
                );
            }
            default:
                EventCommunityDetailFragment.Companion companion = EventCommunityDetailFragment.Companion;
                ComponentActivity activity = fragment.getActivity();
                // A fragment with no activity makes this a no-op, but Unit is still returned.
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }

                return Unit.INSTANCE;
        }
    }
}
