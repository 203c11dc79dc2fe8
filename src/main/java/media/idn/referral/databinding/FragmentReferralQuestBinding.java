/*
 * Gives typed access to the fragment_referral_quest layout: a FrameLayout root holding a claim
 * button, error and main containers, the mission placeholders as their own nested binding, the
 * missions list, a SkeletonLayout and a tooltip. inflate passes the inflated root to bind. bind
 * looks up the seven views by id in a fixed order and returns a binding only when every one is
 * found. The first missing id stops the lookup and is reported by name in a NullPointerException.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.IDNTooltip;
import media.idn.referral.R;

/**
 * Binds fragment_referral_quest: the missions tab.
 */
public final class FragmentReferralQuestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IDNButton btnClaim;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Held as a nested binding that bind builds from the placeholder view, so callers reach the
   * placeholders' root through its getRoot.
   */
  @NonNull
  public final ViewReferralMissionPlaceholdersBinding missionPlaceholders;

  @NonNull
  public final RecyclerView rvMissions;

  @NonNull
  public final SkeletonLayout shimmer;

  @NonNull
  public final IDNTooltip tooltips;

  private FragmentReferralQuestBinding(@NonNull FrameLayout rootView, @NonNull IDNButton btnClaim, @NonNull LinearLayout errorContainer, @NonNull LinearLayout mainContainer, @NonNull ViewReferralMissionPlaceholdersBinding missionPlaceholders, @NonNull RecyclerView rvMissions, @NonNull SkeletonLayout shimmer, @NonNull IDNTooltip tooltips) {
    this.rootView = rootView;
    this.btnClaim = btnClaim;
    this.errorContainer = errorContainer;
    this.mainContainer = mainContainer;
    this.missionPlaceholders = missionPlaceholders;
    this.rvMissions = rvMissions;
    this.shimmer = shimmer;
    this.tooltips = tooltips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralQuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout's own root. When
    // attachToParent is true the view is added to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_referral_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralQuestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnClaim, errorContainer, mainContainer, missionPlaceholders,
    // rvMissions, shimmer, tooltips. If, say, both rvMissions and tooltips are missing, the
    // exception names rvMissions, because the block is left at the first failure.
    missingId: {
      id = R.id.btnClaim;
      IDNButton btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.missionPlaceholders;
      View missionPlaceholders = ViewBindings.findChildViewById(rootView, id);
      if (missionPlaceholders == null) {
        break missingId;
      }
      // The placeholder view is wrapped only after its lookup has succeeded, so the nested bind
      // never receives null here.
      ViewReferralMissionPlaceholdersBinding binding_missionPlaceholders = ViewReferralMissionPlaceholdersBinding.bind(missionPlaceholders);

      id = R.id.rvMissions;
      RecyclerView rvMissions = ViewBindings.findChildViewById(rootView, id);
      if (rvMissions == null) {
        break missingId;
      }

      id = R.id.shimmer;
      SkeletonLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tooltips;
      IDNTooltip tooltips = ViewBindings.findChildViewById(rootView, id);
      if (tooltips == null) {
        break missingId;
      }

      return new FragmentReferralQuestBinding((FrameLayout) rootView, btnClaim, errorContainer, mainContainer, binding_missionPlaceholders, rvMissions, shimmer, tooltips);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
