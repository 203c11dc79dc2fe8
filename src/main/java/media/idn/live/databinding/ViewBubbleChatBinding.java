/*
 * Binds an existing view tree holding a LinearLayout, an IDNFramedAvatarView, two text views and a
 * UserTierLabelIconView. A ConstraintLayout and a HorizontalScrollView must also be present but
 * are not kept. There is no inflate method, so callers build the hierarchy themselves and pass its
 * root to bind. The root is stored as a plain View without a cast, and bind throws naming the
 * first missing child.
 */
package media.idn.live.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.idn.core.presentation.widget.IDNFramedAvatarView;
import media.idn.core.presentation.widget.tier.UserTierLabelIconView;

public final class ViewBubbleChatBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final IDNFramedAvatarView avatarView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final UserTierLabelIconView tierLabelView;

  public ViewBubbleChatBinding(@NonNull View rootView, @NonNull LinearLayout bubbleLayout,
      @NonNull IDNFramedAvatarView avatarView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull UserTierLabelIconView tierLabelView) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.avatarView = avatarView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.tierLabelView = tierLabelView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Any root class is accepted as long as it is a ViewGroup; for a non-group root
   * findChildViewById returns null, so the first lookup breaks out.
   */
  @NonNull
  public static ViewBubbleChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362114;
      LinearLayout bubbleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = 2131362728;
      // This id value is also used by StoryLiveBinding for an AppCompatImageView; here the view
      // with it must be an IDNFramedAvatarView.
      IDNFramedAvatarView avatarView = (IDNFramedAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Required to exist, but not kept in the binding.
      id = 2131362993;
      ConstraintLayout middleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      // Required to exist, but not kept in the binding.
      id = 2131363204;
      HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363869;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364147;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364201;
      // tierLabelView is the last of seven lookups, so it is reached only after every earlier
      // child, the two unkept ones included, has been found.
      UserTierLabelIconView tierLabelView = (UserTierLabelIconView) ViewBindings.findChildViewById(rootView, id);
      if (tierLabelView == null) {
        break missingId;
      }

      // rootView passes through unchanged, so getRoot() returns exactly the view that was given to
      // bind.
      return new ViewBubbleChatBinding(rootView, bubbleLayout, avatarView, firstText, secondText,
          tierLabelView);
    }
    // id holds the value set before whichever lookup returned null, since each assignment precedes
    // its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
