/*
 * Wraps a share-card layout with a ConstraintLayout root, exposing an avatar CircleImageView, two
 * AppCompatImageViews and a caption AppCompatTextView. bind walks ten child ids in a fixed order.
 * Six of them, a CardView, a Guideline, one image and three text views, only have to exist and are
 * not stored. The first absent id aborts binding with a NullPointerException carrying its resource
 * name.
 */
package media.idn.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StoryProfileShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * Arguments are positional and captionText comes last here though its field is declared second,
   * so callers must follow this parameter order, not the field order.
   */
  public StoryProfileShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView logoImage, @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryProfileShareBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558848, null, false));
  }

  @NonNull
  public static StoryProfileShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For checks whose view is not kept, id is set before the lookup so the break already
      // carries the right value, while stored views set id only after a failed lookup.
      id = 2131362134;
      if ((CardView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362587;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, 2131362728);
      if (avatarImage == null) {
        id = 2131362728;
        break missingId;
      }
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362734);
      if (iconImage == null) {
        id = 2131362734;
        break missingId;
      }
      AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362735);
      if (logoImage == null) {
        id = 2131362735;
        break missingId;
      }

      id = 2131362798;
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363886;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363990;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364043;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // captionText is looked up last, so a layout missing several views reports an earlier one
      // instead.
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364110);
      if (captionText == null) {
        id = 2131364110;
        break missingId;
      }

      return new StoryProfileShareBinding((ConstraintLayout) rootView, avatarImage, iconImage,
          logoImage, captionText);
    }
    // getResourceName converts the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
