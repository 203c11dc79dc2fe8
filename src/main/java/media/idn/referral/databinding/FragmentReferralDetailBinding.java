/*
 * Gives typed access to the views of the fragment_referral_detail layout, whose root is a
 * LinearLayout. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up the back button, banner, content frame and tabs by id, in that order, and wraps the
 * banner in its own binding. The binding is built only when all four views are found; otherwise
 * bind throws a NullPointerException that names the first missing id.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import media.idn.referral.R;

/**
 * Binds fragment_referral_detail: the landing page banner, tabs and tab page.
 */
public final class FragmentReferralDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * The banner is kept as a nested binding rather than a plain view, so callers reach its inner
   * views through it.
   */
  @NonNull
  public final ViewReferralBannerBinding banner;

  @NonNull
  public final FrameLayout detailContent;

  @NonNull
  public final TabLayout tabs;

  private FragmentReferralDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton, @NonNull ViewReferralBannerBinding banner, @NonNull FrameLayout detailContent, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.banner = banner;
    this.detailContent = detailContent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, and bind needs that root for its cast. Attaching, when asked, is done by hand next,
    // and parent must then not be null.
    View root = inflater.inflate(R.layout.fragment_referral_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralDetailBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding the view it was looking for.
    // The block returns a binding only when every lookup succeeds.
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      ViewReferralBannerBinding binding_banner = ViewReferralBannerBinding.bind(banner);

      id = R.id.detailContent;
      FrameLayout detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentReferralDetailBinding((LinearLayout) rootView, backButton, binding_banner, detailContent, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
