/*
 * Collects the views of a balance section layout rooted at a LinearLayoutCompat: two text views, a
 * content container, two icons, and two nested bindings for the included error and shimmer
 * sub-layouts. inflate builds the view tree and hands it to bind. bind looks up each id in a fixed
 * order, wraps the two included views in their own binding classes, and only then constructs the
 * object. Fields are final and set once, so a binding stays tied to the view tree it was bound to.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.databinding.ViewCommonSectionLoadingErrorBinding;
import media.idn.referral.R;

public final class ViewReferralAccountBalanceSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView accountGold;

  @NonNull
  public final TextView accountPoint;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final ViewCommonSectionLoadingErrorBinding error;

  @NonNull
  public final ShimmerReferralAccountBalanceSectionBinding shimmer;

  @NonNull
  public final AppCompatImageView shimmerGoldIcon;

  @NonNull
  public final AppCompatImageView shimmerPointIcon;

  @NonNull
  public static ViewReferralAccountBalanceSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container, so its layout width
    // and height attributes take effect only once a caller adds it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralAccountBalanceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_referral_account_balance_section, parent, false);
    // Attaching after inflation, instead of passing true to inflate, means bind always receives
    // the inflated root itself rather than the parent; parent must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private ViewReferralAccountBalanceSectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView accountGold, @NonNull TextView accountPoint,
      @NonNull LinearLayoutCompat content, @NonNull ViewCommonSectionLoadingErrorBinding error,
      @NonNull ShimmerReferralAccountBalanceSectionBinding shimmer,
      @NonNull AppCompatImageView shimmerGoldIcon,
      @NonNull AppCompatImageView shimmerPointIcon) {
    this.rootView = rootView;
    this.accountGold = accountGold;
    this.accountPoint = accountPoint;
    this.content = content;
    this.error = error;
    this.shimmer = shimmer;
    this.shimmerGoldIcon = shimmerGoldIcon;
    this.shimmerPointIcon = shimmerPointIcon;
  }

  @NonNull
  public static ViewReferralAccountBalanceSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.accountGold;
      TextView accountGold = ViewBindings.findChildViewById(rootView, id);
      if (accountGold == null) {
        break missingId;
      }

      id = R.id.accountPoint;
      TextView accountPoint = ViewBindings.findChildViewById(rootView, id);
      if (accountPoint == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      // The included layout is fetched as a plain View because its own binding class handles its
      // inner structure; it is wrapped on the next line only after the null check passes.
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      ViewCommonSectionLoadingErrorBinding binding_error = ViewCommonSectionLoadingErrorBinding.bind(error);

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      ShimmerReferralAccountBalanceSectionBinding binding_shimmer = ShimmerReferralAccountBalanceSectionBinding.bind(shimmer);

      id = R.id.shimmerGoldIcon;
      AppCompatImageView shimmerGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGoldIcon == null) {
        break missingId;
      }

      id = R.id.shimmerPointIcon;
      AppCompatImageView shimmerPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPointIcon == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayoutCompat; any other root type fails here
      // with ClassCastException after all lookups have succeeded.
      return new ViewReferralAccountBalanceSectionBinding((LinearLayoutCompat) rootView, accountGold,
          accountPoint, content, binding_error, binding_shimmer, shimmerGoldIcon, shimmerPointIcon);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message; for example, if the first five lookups succeed and shimmerGoldIcon is missing, id
    // equals R.id.shimmerGoldIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
