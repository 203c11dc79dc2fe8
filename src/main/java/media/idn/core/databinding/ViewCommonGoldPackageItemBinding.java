/*
 * Gives typed access to a gold package item laid out in a FrameLayout root: a voucher container,
 * an item container, an icon, price and discount texts, a bonus title and a struck-through price
 * from the project's IDNStrikeThroughTextView widget. inflate creates the layout detached from any
 * parent and passes it to bind. bind checks eight required children in ascending id order and
 * throws with the first missing id's resource name; seven of them become fields and one, a
 * ConstraintLayout, is only checked for presence.
 */
package media.idn.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.R;
import media.idn.core.presentation.widget.textView.IDNStrikeThroughTextView;

public final class ViewCommonGoldPackageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout containerLayoutVoucher;

  @NonNull
  public final LinearLayout containerVoucherItem;

  @NonNull
  public final AppCompatTextView discount;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView tvSpecialBonusTitle2;

  @NonNull
  public final IDNStrikeThroughTextView tvStrikeThroughPrice2;

  /**
   * Parameters take the root first and then views in lookup order, which differs from the field
   * order; icon1 precedes discount here although discount is declared first.
   */
  public ViewCommonGoldPackageItemBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout containerLayoutVoucher,
      @NonNull LinearLayout containerVoucherItem,
      @NonNull AppCompatImageView icon1, @NonNull AppCompatTextView discount,
      @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView tvSpecialBonusTitle2,
      @NonNull IDNStrikeThroughTextView tvStrikeThroughPrice2) {
    this.rootView = rootView;
    this.containerLayoutVoucher = containerLayoutVoucher;
    this.containerVoucherItem = containerVoucherItem;
    this.discount = discount;
    this.icon1 = icon1;
    this.price = price;
    this.tvSpecialBonusTitle2 = tvSpecialBonusTitle2;
    this.tvStrikeThroughPrice2 = tvStrikeThroughPrice2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonGoldPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root carries no parent layout params until the caller adds it to a
    // container.
    return bind(inflater.inflate(R.layout.view_common_gold_package_item, null, false));
  }

  @NonNull
  public static ViewCommonGoldPackageItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so the error below can name a missing view.
    int id;
    // Any failed lookup leaves id at that view's id and jumps past the return to the throw.
    missingId: {
      id = 2131362216;
      CoordinatorLayout containerLayoutVoucher = ViewBindings.findChildViewById(rootView, id);
      if (containerLayoutVoucher == null) {
        break missingId;
      }

      id = 2131362358;
      LinearLayout containerVoucherItem = ViewBindings.findChildViewById(rootView, id);
      if (containerVoucherItem == null) {
        break missingId;
      }

      id = 2131362578;
      // This ConstraintLayout must be present for binding to succeed, but it is not passed to the
      // constructor, so callers cannot reach it through a field.
      ConstraintLayout containerTopUpItemGoldAmount = ViewBindings.findChildViewById(rootView, id);
      if (containerTopUpItemGoldAmount == null) {
        break missingId;
      }

      id = 2131362782;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131363856;
      AppCompatTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = 2131363908;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = 2131363933;
      AppCompatTextView tvSpecialBonusTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialBonusTitle2 == null) {
        break missingId;
      }

      id = 2131364033;
      // Assigning to IDNStrikeThroughTextView checks the view's type, so a plain text view under
      // this id throws ClassCastException here.
      IDNStrikeThroughTextView tvStrikeThroughPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikeThroughPrice2 == null) {
        break missingId;
      }

      // Reached only when all eight children exist; the root is cast to FrameLayout.
      return new ViewCommonGoldPackageItemBinding((FrameLayout) rootView, containerLayoutVoucher,
          containerVoucherItem, icon1, discount, price, tvSpecialBonusTitle2,
          tvStrikeThroughPrice2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
