/*
 * View binding for the creator insight page. bind looks up the four required children in order and
 * wraps the root as a NestedScrollView. The basic information block is found as a plain view and
 * wrapped in its own binding, which then gives access to the views inside it. The first child that
 * cannot be found ends the lookup with an exception naming its id.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import media.idn.live.R;

/**
 * The creator's insight page (fragment_live_creator_insight): the period shown, a loading mark,
 * the statistics block and the period's top gifters.
 */
public final class FragmentLiveCreatorInsightBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView insightPeriod;

  @NonNull
  public final ProgressBar insightLoading;

  /**
   * A nested binding, not a view; its root is the view found under basic_information.
   */
  @NonNull
  public final ViewLiveCreatorInsightBasicInformationBinding basicInformation;

  @NonNull
  public final RecyclerView rvTopGifter;

  private FragmentLiveCreatorInsightBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView insightPeriod, @NonNull ProgressBar insightLoading,
      @NonNull ViewLiveCreatorInsightBasicInformationBinding basicInformation,
      @NonNull RecyclerView rvTopGifter) {
    this.rootView = rootView;
    this.insightPeriod = insightPeriod;
    this.insightLoading = insightLoading;
    this.basicInformation = basicInformation;
    this.rvTopGifter = rvTopGifter;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCreatorInsightBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that the throw can name the one that failed.
    int id;
    missingId: {
      id = R.id.insight_period;
      TextView insightPeriod = ViewBindings.findChildViewById(rootView, id);
      if (insightPeriod == null) {
        break missingId;
      }
      id = R.id.insight_loading;
      ProgressBar insightLoading = ViewBindings.findChildViewById(rootView, id);
      if (insightLoading == null) {
        break missingId;
      }
      id = R.id.basic_information;
      // Only the include's root is looked up here; its children are bound further down, after all
      // four lookups have succeeded.
      View basicInformation = ViewBindings.findChildViewById(rootView, id);
      if (basicInformation == null) {
        break missingId;
      }
      id = R.id.rv_top_gifter;
      RecyclerView rvTopGifter = ViewBindings.findChildViewById(rootView, id);
      if (rvTopGifter == null) {
        break missingId;
      }
      // The root is cast to NestedScrollView; any other root type throws ClassCastException.
      return new FragmentLiveCreatorInsightBinding((NestedScrollView) rootView, insightPeriod,
          insightLoading, ViewLiveCreatorInsightBasicInformationBinding.bind(basicInformation),
          rvTopGifter);
    }
    // Reached only through a break, with id set to the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
