/*
 * Binds a contact list item layout rooted at a LinearLayoutCompat, exposing an invite button and a
 * name text view. Either inflate method ends in bind, which finds both children, throws if one is
 * absent, and otherwise builds the binding around the root.
 */
package media.idn.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.referral.R;

public final class ViewReferralContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final IDNButton inviteButton;

  @NonNull
  public final TextView name;

  @NonNull
  public static ViewReferralContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReferralContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params suited to that container; with attachToParent true
    // the root is added by hand below, and a null parent then makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_referral_contact_item, parent, false);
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

  private ViewReferralContactItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IDNButton inviteButton, @NonNull TextView name) {
    this.rootView = rootView;
    this.inviteButton = inviteButton;
    this.name = name;
  }

  @NonNull
  public static ViewReferralContactItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.inviteButton;
      IDNButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; otherwise this cast throws ClassCastException once
      // both lookups have passed.
      return new ViewReferralContactItemBinding((LinearLayoutCompat) rootView, inviteButton, name);
    }
    // If name is missing, id was last set to R.id.name, so the message carries the full resource
    // name for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
