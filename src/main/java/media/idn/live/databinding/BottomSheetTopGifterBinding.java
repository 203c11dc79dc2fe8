/*
 * Gives typed access to the views of one inflated layout rooted at a LinearLayout. inflate builds
 * the tree detached, and bind checks four children in a fixed order, keeping only an indicator
 * view and a ViewPager2 with the root. An image view and a text view must exist but have no field.
 * A null lookup makes bind throw a NullPointerException naming the missing view.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class BottomSheetTopGifterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final ViewPager2 viewPager;

  public BottomSheetTopGifterBinding(@NonNull LinearLayout rootView, @NonNull View indicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTopGifterBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached tree must be attached by the caller through getRoot().
    return bind(inflater.inflate(2131558469, null, false));
  }

  @NonNull
  public static BottomSheetTopGifterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = 2131362605;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Checked for presence only; neither this view nor the text view after it is kept.
      id = 2131362792;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131363950;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = 2131364255;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new BottomSheetTopGifterBinding((LinearLayout) rootView, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
