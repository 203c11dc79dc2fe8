/*
 * Holds typed references into the inflated audience live-room layout, whose root is a
 * CoordinatorLayout containing the player, chat editor, landscape chat, end-of-room view and two
 * nested component bindings. inflate inflates the layout with no parent and passes its root to
 * bind. bind looks up each required child by id in a fixed order and wraps the landscape and
 * portrait component views in their own bindings. The first lookup that returns null stops the
 * search and raises NullPointerException with that id's resource name, so an instance exists only
 * when every child was found.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amazonaws.ivs.player.PlayerView;

import media.idn.core.presentation.widget.chat.IDNChatEditorView;
import media.idn.live.presentation.room.audience.roomComponents.LandscapeChatView;
import media.idn.live.presentation.widget.LiveRoomEndView;

public final class FragmentLiveRoomAudienceBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final IDNChatEditorView chatEditorView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A nested binding rather than a plain view; its getRoot() is the child view found under this id
   * in bind.
   */
  @NonNull
  public final ViewLiveRoomAudienceLandscapeComponentsBinding landscapeComponents;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ViewLiveRoomAudiencePortraitComponentsBinding portraitComponents;

  /**
   * Filled from the lookup that bind names portraitLandscapeChatView.
   */
  @NonNull
  public final LandscapeChatView landscapeChatView;

  @NonNull
  public final LiveRoomEndView liveRoomEndView;

  /**
   * The player view that bind looks up under the local name surfaceView.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view;

  /**
   * Stores references without any checks; bind is the path that ensures each one was actually
   * found.
   */
  public FragmentLiveRoomAudienceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull IDNChatEditorView chatEditorView,
      @NonNull FrameLayout frameLayout,
      @NonNull ViewLiveRoomAudienceLandscapeComponentsBinding landscapeComponents,
      @NonNull RelativeLayout relativeLayout,
      @NonNull ViewLiveRoomAudiencePortraitComponentsBinding portraitComponents,
      @NonNull LandscapeChatView landscapeChatView, @NonNull LiveRoomEndView liveRoomEndView,
      @NonNull PlayerView playerView, @NonNull TextView textView, @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.chatEditorView = chatEditorView;
    this.frameLayout = frameLayout;
    this.landscapeComponents = landscapeComponents;
    this.relativeLayout = relativeLayout;
    this.portraitComponents = portraitComponents;
    this.landscapeChatView = landscapeChatView;
    this.liveRoomEndView = liveRoomEndView;
    this.playerView = playerView;
    this.textView = textView;
    this.view = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRoomAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is not attached to any parent, so the caller must add getRoot() to a
    // container itself.
    return bind(inflater.inflate(2131558593, null, false));
  }

  @NonNull
  public static FragmentLiveRoomAudienceBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than the missing-view message.
    CoordinatorLayout root = (CoordinatorLayout) rootView;
    int id;
    // Each null lookup breaks out of this labeled block with id still holding the failing id, so
    // the code after the block reports exactly that view.
    missingId: {
      id = 2131362797;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362880;
      IDNChatEditorView chatEditorView = ViewBindings.findChildViewById(rootView, id);
      if (chatEditorView == null) {
        break missingId;
      }

      id = 2131362881;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362882;
      View landscapeComponents = ViewBindings.findChildViewById(rootView, id);
      if (landscapeComponents == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside this child and can throw for that layout's
      // missing children before the remaining lookups here run.
      ViewLiveRoomAudienceLandscapeComponentsBinding binding_landscapeComponents = ViewLiveRoomAudienceLandscapeComponentsBinding.bind(landscapeComponents);

      // Required to be present, but not kept as a field
      id = 2131362907;
      RelativeLayout portraitChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitChatContainer == null) {
        break missingId;
      }

      // Stored as relativeLayout; it is a separate lookup from the portrait chat container above.
      id = 2131363209;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131363229;
      View portraitComponents = ViewBindings.findChildViewById(rootView, id);
      if (portraitComponents == null) {
        break missingId;
      }
      // Built the same way as the landscape components binding, scoped to the portrait child view.
      ViewLiveRoomAudiencePortraitComponentsBinding binding_portraitComponents = ViewLiveRoomAudiencePortraitComponentsBinding.bind(portraitComponents);

      id = 2131363294;
      LandscapeChatView portraitLandscapeChatView = ViewBindings.findChildViewById(rootView, id);
      if (portraitLandscapeChatView == null) {
        break missingId;
      }

      id = 2131363358;
      LiveRoomEndView roomEndedView = ViewBindings.findChildViewById(rootView, id);
      if (roomEndedView == null) {
        break missingId;
      }

      id = 2131363709;
      PlayerView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = 2131364148;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131364213;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the portrait chat container is the one
      // found view left out of the constructor.
      return new FragmentLiveRoomAudienceBinding(root, imageView,
          chatEditorView, frameLayout, binding_landscapeComponents, relativeLayout,
          binding_portraitComponents, portraitLandscapeChatView, roomEndedView, surfaceView,
          textView, view);
    }
    // Turns the numeric id of the first missing view into its resource name so the exception text
    // identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
