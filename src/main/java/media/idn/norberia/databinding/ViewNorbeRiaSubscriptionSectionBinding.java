/*
 * Binds a section layout made of a RecyclerView and a title TextView under a ConstraintLayout
 * root. bind looks up rvSubscription first and tvTitleSubcription second, so when both are missing
 * only the RecyclerView id is reported.
 */
package media.idn.norberia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.norberia.R;

public final class ViewNorbeRiaSubscriptionSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSubscription;

  @NonNull
  public final TextView tvTitleSubcription;

  private ViewNorbeRiaSubscriptionSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSubscription, @NonNull TextView tvTitleSubcription) {
    this.rootView = rootView;
    this.rvSubscription = rvSubscription;
    this.tvTitleSubcription = tvTitleSubcription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNorbeRiaSubscriptionSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNorbeRiaSubscriptionSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the root's layout attributes resolved
    // for that parent; attachToParent then decides whether it is added.
    View root = inflater.inflate(R.layout.view_short_movie_subscription_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNorbeRiaSubscriptionSectionBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.rvSubscription;
      RecyclerView rvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscription == null) {
        break missingId;
      }

      id = R.id.tvTitleSubcription;
      TextView tvTitleSubcription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubcription == null) {
        break missingId;
      }

      // Built only when both lookups succeeded; the root must be a ConstraintLayout for this cast
      // to hold.
      return new ViewNorbeRiaSubscriptionSectionBinding((ConstraintLayout) rootView,
          rvSubscription, tvTitleSubcription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
