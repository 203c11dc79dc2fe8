/*
 * Gives typed access to the views of one inflated layout rooted at a LinearLayout: an IDNButton, a
 * ProgressBar and a RecyclerView. inflate builds the tree detached, and bind looks up each of the
 * three in a fixed order and stores all of them. The first null lookup makes bind throw a
 * NullPointerException naming that view.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNButton;

public final class BottomsheetLiveCategoriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IDNButton btnCancel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public BottomsheetLiveCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull IDNButton btnCancel, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetLiveCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the caller attaches getRoot() itself.
    return bind(inflater.inflate(2131558480, null, false));
  }

  @NonNull
  public static BottomsheetLiveCategoriesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = 2131362091;
      IDNButton btnCancel = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = 2131363240;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363378;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All three lookups have succeeded here; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new BottomsheetLiveCategoriesBinding((LinearLayout) rootView, btnCancel, progressBar,
          recyclerView);
    }
    // id holds the failing lookup's value, which getResourceName turns into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
