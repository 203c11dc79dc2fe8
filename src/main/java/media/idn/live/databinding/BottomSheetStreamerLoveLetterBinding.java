/*
 * Gives typed access to the views of one inflated layout rooted at a RelativeLayout. inflate
 * builds the tree with no parent and passes it to bind, which checks nine children in a fixed
 * order and keeps seven: three image views, two text views, a button and a ViewPager2. An extra
 * image view and a RelativeLayout must also exist but have no field. The first null lookup aborts
 * the block and bind throws a NullPointerException naming that view, so a partial binding is never
 * returned.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import media.idn.core.presentation.widget.IDNButton;

public final class BottomSheetStreamerLoveLetterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IDNButton button;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ViewPager2 viewPager2;

  public BottomSheetStreamerLoveLetterBinding(@NonNull RelativeLayout rootView,
      @NonNull IDNButton button, @NonNull AppCompatImageView imageOne,
      @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView imageTwo,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.button = button;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStreamerLoveLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated detached, so callers attach getRoot() to their own container.
    return bind(inflater.inflate(2131558467, null, false));
  }

  /**
   * Checks run in the order written, so when several views are absent the message names only the
   * first missing one, starting with the button.
   */
  @NonNull
  public static BottomSheetStreamerLoveLetterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = 2131362096;
      IDNButton button = (IDNButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362752;
      AppCompatImageView imageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // Required but not stored: a layout without this image view fails bind even though no field
      // refers to it.
      id = 2131362791;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362806;
      AppCompatImageView imageThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131362817;
      AppCompatImageView imageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131363069;
      // The same holds for this RelativeLayout, whose presence is checked before it is dropped.
      RelativeLayout layout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131363882;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131363939;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131364280;
      ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Constructor order differs from lookup order, because imageThree is passed before imageTwo.
      return new BottomSheetStreamerLoveLetterBinding((RelativeLayout) rootView, button, imageOne,
          imageThree, imageTwo, primaryText, secondaryText, viewPager2);
    }
    // id still holds the failing lookup's value, which getResourceName turns into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
