/*
 * Verifies that a create-live layout contains an entity view and a tooltip, then wraps its
 * RelativeLayout root. Neither child is kept as a field, so the binding exposes only the root.
 * inflate builds the layout without a parent and delegates to bind.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNTooltip;
import media.idn.live.R;
import media.idn.live.presentation.widget.entity.LiveEntityView;

public final class ViewCreateLiveObsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ViewCreateLiveObsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateLiveObsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_create_live_obs, null, false));
  }

  @NonNull
  public static ViewCreateLiveObsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its ID first, so the error after the block names the first missing
      // child, checking entity before tooltip.
      id = R.id.entity;
      LiveEntityView entity = (LiveEntityView) ViewBindings.findChildViewById(rootView, R.id.entity);
      if (entity == null) {
        break missingId;
      }

      id = R.id.tooltip;
      IDNTooltip tooltip = (IDNTooltip) ViewBindings.findChildViewById(rootView, R.id.tooltip);
      if (tooltip == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other root type throws
      // ClassCastException here, even after both children were found.
      return new ViewCreateLiveObsBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
