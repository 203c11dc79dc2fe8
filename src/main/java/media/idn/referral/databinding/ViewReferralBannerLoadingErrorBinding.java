/*
 * Wraps the banner's loading error layout, rooted at a ConstraintLayout, and exposes a reload
 * button, a content container and two text views. ViewReferralBannerBinding.bind calls bind here
 * on its included view, while the inflate methods let the layout be created on its own. Both
 * routes run the same lookups, so the four child ids must exist wherever this layout is used.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.referral.R;

public final class ViewReferralBannerLoadingErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IDNButton btnReload;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public static ViewReferralBannerLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params, so a caller that adds it later
    // must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralBannerLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_referral_banner_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewReferralBannerLoadingErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull IDNButton btnReload, @NonNull LinearLayoutCompat content,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.content = content;
    this.tvErrorMessage = tvErrorMessage;
    this.tvErrorTitle = tvErrorTitle;
  }

  @NonNull
  public static ViewReferralBannerLoadingErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, btnReload, content, tvErrorMessage, tvErrorTitle, and the
      // first null decides which id the thrown message names.
      id = R.id.btnReload;
      IDNButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; the other arguments were all checked for
      // null above.
      return new ViewReferralBannerLoadingErrorBinding((ConstraintLayout) rootView, btnReload,
          content, tvErrorMessage, tvErrorTitle);
    }
    // When this bind runs from the banner binding, the exception propagates out of that outer bind
    // unchanged and names the inner missing id rather than incErrorLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
