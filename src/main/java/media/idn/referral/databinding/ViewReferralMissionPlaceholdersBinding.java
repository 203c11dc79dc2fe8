/*
 * Wraps the view_referral_mission_placeholders layout, whose root is a LinearLayout and which
 * binds no child views by id. Besides being created through inflate, bind is also called on a view
 * already inside a larger layout, as FragmentReferralQuestBinding does for its missionPlaceholders
 * child.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import media.idn.referral.R;

/**
 * Binds view_referral_mission_placeholders: the locked missions shown to a user who joined no referral.
 */
public final class ViewReferralMissionPlaceholdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewReferralMissionPlaceholdersBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReferralMissionPlaceholdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralMissionPlaceholdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root. Attaching, when asked,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_referral_mission_placeholders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReferralMissionPlaceholdersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
    return new ViewReferralMissionPlaceholdersBinding((LinearLayout) rootView);
  }
}
