/*
 * Wraps the inflated contact-permission layout, whose root is a LinearLayoutCompat, and exposes
 * its request-permission button as a typed field. Both inflate overloads build the view tree and
 * pass it to bind. bind looks the button up by id and either returns a binding holding the root
 * and the button, or throws a NullPointerException that names the missing id. Callers reach the
 * whole tree through getRoot.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.referral.R;

public final class ViewReferralContactPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final IDNButton requestPermissionButton;

  @NonNull
  public static ViewReferralContactPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes have no parent to be resolved
    // against, so its layout params are left unset until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralContactPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand afterwards, so the inflated
    // layout root, not the parent, is what gets bound. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_referral_contact_permission, parent, false);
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

  private ViewReferralContactPermissionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IDNButton requestPermissionButton) {
    this.rootView = rootView;
    this.requestPermissionButton = requestPermissionButton;
  }

  @NonNull
  public static ViewReferralContactPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.requestPermissionButton;
      // findChildViewById searches the descendants of rootView but not rootView itself, and it
      // returns null when rootView is not a ViewGroup.
      IDNButton requestPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (requestPermissionButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other view passed in throws
      // ClassCastException.
      return new ViewReferralContactPermissionBinding((LinearLayoutCompat) rootView,
          requestPermissionButton);
    }
    // Reached only through the break, with id still set to the lookup that failed; getResourceName
    // turns that id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
