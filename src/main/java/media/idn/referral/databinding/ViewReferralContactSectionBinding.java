/*
 * Binds the contact section layout: a LinearLayoutCompat root holding a RecyclerView and an
 * included permission view. bind resolves the RecyclerView first, then finds the include's root
 * view and hands it to ViewReferralContactPermissionBinding.bind, keeping the result as a nested
 * binding. A missing id at either lookup throws with that id's resource name, and a failure inside
 * the nested bind propagates from there. The section therefore reaches the permission button
 * through two levels of binding.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.referral.R;

public final class ViewReferralContactSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included permission layout, so its button is reached as
   * requestPermission.requestPermissionButton.
   */
  @NonNull
  public final ViewReferralContactPermissionBinding requestPermission;

  @NonNull
  public static ViewReferralContactSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralContactSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and then added by hand when attachToParent is true; a
    // null parent in that case makes addView throw.
    View root = inflater.inflate(R.layout.view_referral_contact_section, parent, false);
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

  private ViewReferralContactSectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull ViewReferralContactPermissionBinding requestPermission) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.requestPermission = requestPermission;
  }

  @NonNull
  public static ViewReferralContactSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The include is found by its own id in this layout. Its view is then bound as a separate
      // layout, whose bind searches only below that view.
      id = R.id.requestPermission;
      View requestPermission = ViewBindings.findChildViewById(rootView, id);
      if (requestPermission == null) {
        break missingId;
      }
      ViewReferralContactPermissionBinding binding_requestPermission = ViewReferralContactPermissionBinding.bind(requestPermission);

      // The root cast requires a LinearLayoutCompat; the nested binding is stored as built, not
      // copied.
      return new ViewReferralContactSectionBinding((LinearLayoutCompat) rootView, recyclerView,
          binding_requestPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
