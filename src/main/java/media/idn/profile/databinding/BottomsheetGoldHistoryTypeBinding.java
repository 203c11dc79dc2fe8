/*
 * Holds typed references to the views of the bottomsheet_gold_history_type layout: a chip group,
 * three chips and a button under a LinearLayout root. Both inflate overloads end in bind. bind
 * looks up each child by id in field order and constructs the binding only when every lookup
 * succeeds. The first id not found is turned into its resource name and thrown as a
 * NullPointerException. A layout lacking any of these views therefore fails at bind time, not at
 * first use.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import media.idn.core.presentation.widget.IDNButton;
import media.idn.profile.R;

public final class BottomsheetGoldHistoryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipTopUp;

  @NonNull
  public final Chip chipPurchasing;

  @NonNull
  public final Chip chipBonus;

  @NonNull
  public final IDNButton button;

  /**
   * This constructor is private, so instances come only from bind, after every view has been
   * found.
   */
  private BottomsheetGoldHistoryTypeBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup, @NonNull Chip chipTopUp, @NonNull Chip chipPurchasing, @NonNull Chip chipBonus, @NonNull IDNButton button) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.chipTopUp = chipTopUp;
    this.chipPurchasing = chipPurchasing;
    this.chipBonus = chipBonus;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetGoldHistoryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against; the caller is
    // expected to attach the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetGoldHistoryTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false even when attaching. The inflater then still uses parent
    // to build layout params, but it returns the layout's own root, which is added by hand below.
    View root = inflater.inflate(R.layout.bottomsheet_gold_history_type, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetGoldHistoryTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id of the view that
    // was missing.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // The chips are looked up from the root view, not from chipGroup, so they only need to be
      // descendants of the root.
      id = R.id.chip_top_up;
      Chip chipTopUp = ViewBindings.findChildViewById(rootView, id);
      if (chipTopUp == null) {
        break missingId;
      }

      id = R.id.chip_purchasing;
      Chip chipPurchasing = ViewBindings.findChildViewById(rootView, id);
      if (chipPurchasing == null) {
        break missingId;
      }

      id = R.id.chip_bonus;
      Chip chipBonus = ViewBindings.findChildViewById(rootView, id);
      if (chipBonus == null) {
        break missingId;
      }

      id = R.id.button;
      IDNButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayout; binding a view of another type
      // throws ClassCastException here.
      return new BottomsheetGoldHistoryTypeBinding((LinearLayout) rootView, chipGroup, chipTopUp, chipPurchasing, chipBonus, button);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
