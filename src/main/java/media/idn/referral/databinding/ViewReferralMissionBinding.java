/*
 * Binds a mission card layout with a CardView root. The card contains a completion image, a linear
 * progress indicator, a rewards RecyclerView, and text views for the name, description and
 * progress. bind resolves the six children in field order and builds the binding only when every
 * one of them is present. The first absent id stops the chain and is reported by name in a
 * NullPointerException, so when several views are missing, only the earliest one in that order
 * appears in the message.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import media.idn.referral.R;

public final class ViewReferralMissionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivComplete;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public static ViewReferralMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; it is added to parent only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_referral_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private ViewReferralMissionBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivComplete,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull RecyclerView rvRewards,
      @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivComplete = ivComplete;
    this.progressIndicator = progressIndicator;
    this.rvRewards = rvRewards;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static ViewReferralMissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at any break id is the id that failed. For
      // example, if tvName and tvProgress are both absent, the chain stops at R.id.tvName, the
      // message ends with that entry name, and tvProgress is never looked up.
      id = R.id.ivComplete;
      AppCompatImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a CardView; all six children
      // are non-null by this point.
      return new ViewReferralMissionBinding((CardView) rootView, ivComplete, progressIndicator,
          rvRewards, tvDescription, tvName, tvProgress);
    }
    // Only reached through a break; getResourceName converts the failed id into package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
