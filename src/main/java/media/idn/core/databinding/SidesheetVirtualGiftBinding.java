/*
 * Wraps a ConstraintLayout root for a layout whose seven required children are verified but not
 * kept. bind runs the id lookups in order and throws on the first absent one. On success the
 * constructor receives only the root, so any access to those children has to go through getRoot().
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.IDNButton;

public final class SidesheetVirtualGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SidesheetVirtualGiftBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SidesheetVirtualGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the returned root is detached until the
    // caller adds it somewhere.
    return bind(inflater.inflate(2131558833, null, false));
  }

  @NonNull
  public static SidesheetVirtualGiftBinding bind(@NonNull View rootView) {
    // Children are only checked for presence; the binding keeps just the root.
    int id;
    missingId: {
      id = R.id.actionLayout;
      // Each cast also checks the type: a child with the right id but another class, e.g. a plain
      // View at buttonSend, throws ClassCastException instead of taking the missing-id path.
      RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      IDNButton buttonSend = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.close_view;
      AppCompatImageView closeView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast between the loadingView and virtualGiftListView checks, so a root of the
      // wrong type fails only once the first four children have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.virtualGiftListView;
      RecyclerView virtualGiftListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (virtualGiftListView == null) {
        break missingId;
      }

      id = R.id.virtualGiftTextPick;
      AppCompatTextView virtualGiftTextPick = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (virtualGiftTextPick == null) {
        break missingId;
      }

      id = R.id.virtualGiftTextSub;
      AppCompatTextView virtualGiftTextSub = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (virtualGiftTextSub == null) {
        break missingId;
      }

      // The found children go out of scope here; only the cast root survives in the binding.
      return new SidesheetVirtualGiftBinding(rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
