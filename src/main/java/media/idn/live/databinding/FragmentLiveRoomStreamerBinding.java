/*
 * Gives typed, final references to the child views of one live-room screen layout, so callers
 * reach each widget through a field instead of repeated lookups. A caller either calls inflate,
 * which builds the layout from a fixed resource id and passes the new root to bind, or calls bind
 * on a root it already has. bind looks up each required child by id under that root. It stops at
 * the first absent one and throws a NullPointerException naming that resource; otherwise it passes
 * the found views to the constructor. Instances hold no state besides these references, and
 * nothing is reassigned after construction.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import media.idn.core.presentation.widget.FadingEdgeLayout;
import media.idn.core.presentation.widget.IDNButton;
import media.idn.core.presentation.widget.IDNTooltip;
import media.idn.core.presentation.widget.chat.IDNChatEditorView;
import media.idn.live.presentation.widget.BubbleChatView;
import media.idn.live.presentation.widget.LiveTopGifterButtonView;
import media.idn.live.presentation.widget.PinnedChatErrorView;
import media.idn.live.presentation.widget.PinnedChatView;
import media.idn.live.presentation.widget.RoomUserActivityView;
import media.idn.live.presentation.widget.UnreadMessageView;
import media.idn.live.presentation.widget.elteTor.LiveLargeElteTorView;
import media.idn.live.presentation.widget.elteTor.LiveMediumElteTorView;
import media.idn.live.presentation.widget.elteTor.LiveSmallElteTorView;
import media.idn.live.presentation.widget.gift.LargeGiftView;
import media.idn.live.presentation.widget.gift.SmallGiftView;

/**
 * Immutable holder: every field is final and set once by the constructor, so a layout change that
 * adds, removes or retypes a view must be reflected here, in the constructor signature and in bind
 * together.
 */
public final class FragmentLiveRoomStreamerBinding implements ViewBinding {
  /**
   * The exact object handed to bind, cast to ConstraintLayout; getRoot returns it, and it is the
   * view a fragment would return as its content.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout appBarLayout;

  @NonNull
  public final FrameLayout blockLayout;

  @NonNull
  public final IDNButton btnBackToLive;

  @NonNull
  public final BubbleChatView bubbleChatView;

  @NonNull
  public final IDNChatEditorView chatEditorView;

  @NonNull
  public final ShapeableImageView civProfile;

  @NonNull
  public final AppCompatImageView civProfileLeave;

  @NonNull
  public final ImageView civProfileStar;

  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final AppCompatImageView ivChangeCamera;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivStreamerMore;

  @NonNull
  public final LiveLargeElteTorView largeEntrance;

  @NonNull
  public final LargeGiftView largeGift;

  /**
   * Typed as FrameLayout, not the ConstraintLayout Barrier class used for other lookups in bind,
   * so only FrameLayout and View methods apply to it.
   */
  @NonNull
  public final FrameLayout leftBarrier;

  /**
   * Also a FrameLayout, looked up under its own id separate from leftBarrier.
   */
  @NonNull
  public final FrameLayout leftRightBarrier;

  @NonNull
  public final LiveMediumElteTorView mediumEntrance;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final RelativeLayout pinnedBubbleChatLayout;

  @NonNull
  public final PinnedChatView pinnedChatView;

  @NonNull
  public final PinnedChatErrorView pinnedChatViewError;

  @NonNull
  public final LinearLayout pinnedCreator;

  @NonNull
  public final RoomUserActivityView roomUserActivityIndicator;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final LinearLayout streamInfoContainer;

  @NonNull
  public final LiveSmallElteTorView streamInfoElteTor;

  @NonNull
  public final SmallGiftView streamInfoGift;

  /**
   * A second SmallGiftView, separate from streamInfoGift with its own id; both are required, so
   * the layout must contain two gift views.
   */
  @NonNull
  public final SmallGiftView streamInfoGiftFallBack;

  @NonNull
  public final LinearLayout streamerInfoContainer;

  @NonNull
  public final LinearLayout teamBattleOverlayContainer;

  @NonNull
  public final LinearLayout tempVisibility;

  @NonNull
  public final ConstraintLayout topLeftContainer;

  @NonNull
  public final IDNTooltip tooltipAudioCall;

  @NonNull
  public final IDNTooltip tooltipVideoCall;

  @NonNull
  public final TextView tvAudioCallCostTooltip;

  /**
   * Typed as Chronometer, which extends TextView and shows time elapsed from a base value while
   * started, rather than text set directly.
   */
  @NonNull
  public final Chronometer tvAudioCallDuration;

  @NonNull
  public final TextView tvDevMsg;

  @NonNull
  public final TextView tvPreviewStreamer;

  @NonNull
  public final AppCompatTextView tvPreviewTitle;

  @NonNull
  public final AppCompatTextView tvPreviewViewer;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempSlot;

  @NonNull
  public final TextView tvVideoCallCostTooltip;

  @NonNull
  public final UnreadMessageView unreadMessageIndicator;

  @NonNull
  public final LiveTopGifterButtonView viewTopGifterButton;

  public FragmentLiveRoomStreamerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout appBarLayout, @NonNull FrameLayout blockLayout,
      @NonNull IDNButton btnBackToLive, @NonNull BubbleChatView bubbleChatView,
      @NonNull IDNChatEditorView chatEditorView, @NonNull ShapeableImageView civProfile,
      @NonNull AppCompatImageView civProfileLeave, @NonNull ImageView civProfileStar,
      @NonNull AppCompatImageView ivArrowRight, @NonNull AppCompatImageView ivChangeCamera,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivStreamerMore,
      @NonNull LiveLargeElteTorView largeEntrance, @NonNull LargeGiftView largeGift,
      @NonNull FrameLayout leftBarrier, @NonNull FrameLayout leftRightBarrier,
      @NonNull LiveMediumElteTorView mediumEntrance,
      @NonNull RelativeLayout messageContainer,
      @NonNull RelativeLayout pinnedBubbleChatLayout, @NonNull PinnedChatView pinnedChatView,
      @NonNull PinnedChatErrorView pinnedChatViewError, @NonNull LinearLayout pinnedCreator,
      @NonNull RoomUserActivityView roomUserActivityIndicator, @NonNull RecyclerView rvMessages,
      @NonNull LinearLayout streamInfoContainer,
      @NonNull LiveSmallElteTorView streamInfoElteTor,
      @NonNull SmallGiftView streamInfoGift, @NonNull SmallGiftView streamInfoGiftFallBack,
      @NonNull LinearLayout streamerInfoContainer,
      @NonNull LinearLayout teamBattleOverlayContainer, @NonNull LinearLayout tempVisibility,
      @NonNull ConstraintLayout topLeftContainer, @NonNull IDNTooltip tooltipAudioCall,
      @NonNull IDNTooltip tooltipVideoCall, @NonNull TextView tvAudioCallCostTooltip,
      @NonNull Chronometer tvAudioCallDuration, @NonNull TextView tvDevMsg,
      @NonNull TextView tvPreviewStreamer, @NonNull AppCompatTextView tvPreviewTitle,
      @NonNull AppCompatTextView tvPreviewViewer, @NonNull TextView tvTemp,
      @NonNull TextView tvTempSlot, @NonNull TextView tvVideoCallCostTooltip,
      @NonNull UnreadMessageView unreadMessageIndicator,
      @NonNull LiveTopGifterButtonView viewTopGifterButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.blockLayout = blockLayout;
    this.btnBackToLive = btnBackToLive;
    this.bubbleChatView = bubbleChatView;
    this.chatEditorView = chatEditorView;
    this.civProfile = civProfile;
    this.civProfileLeave = civProfileLeave;
    this.civProfileStar = civProfileStar;
    this.ivArrowRight = ivArrowRight;
    this.ivChangeCamera = ivChangeCamera;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.ivStreamerMore = ivStreamerMore;
    this.largeEntrance = largeEntrance;
    this.largeGift = largeGift;
    this.leftBarrier = leftBarrier;
    this.leftRightBarrier = leftRightBarrier;
    this.mediumEntrance = mediumEntrance;
    this.messageContainer = messageContainer;
    this.pinnedBubbleChatLayout = pinnedBubbleChatLayout;
    this.pinnedChatView = pinnedChatView;
    this.pinnedChatViewError = pinnedChatViewError;
    this.pinnedCreator = pinnedCreator;
    this.roomUserActivityIndicator = roomUserActivityIndicator;
    this.rvMessages = rvMessages;
    this.streamInfoContainer = streamInfoContainer;
    this.streamInfoElteTor = streamInfoElteTor;
    this.streamInfoGift = streamInfoGift;
    this.streamInfoGiftFallBack = streamInfoGiftFallBack;
    this.streamerInfoContainer = streamerInfoContainer;
    this.teamBattleOverlayContainer = teamBattleOverlayContainer;
    this.tempVisibility = tempVisibility;
    this.topLeftContainer = topLeftContainer;
    this.tooltipAudioCall = tooltipAudioCall;
    this.tooltipVideoCall = tooltipVideoCall;
    this.tvAudioCallCostTooltip = tvAudioCallCostTooltip;
    this.tvAudioCallDuration = tvAudioCallDuration;
    this.tvDevMsg = tvDevMsg;
    this.tvPreviewStreamer = tvPreviewStreamer;
    this.tvPreviewTitle = tvPreviewTitle;
    this.tvPreviewViewer = tvPreviewViewer;
    this.tvTemp = tvTemp;
    this.tvTempSlot = tvTempSlot;
    this.tvVideoCallCostTooltip = tvVideoCallCostTooltip;
    this.unreadMessageIndicator = unreadMessageIndicator;
    this.viewTopGifterButton = viewTopGifterButton;
  }

  /**
   * Returns the stored root, which is the same view bind received, not a child found inside it.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the new root has no parent and the
   * layout_ attributes on the XML root are not applied. The caller must attach getRoot to a
   * container itself. Any missing view surfaces here as bind's NullPointerException.
   */
  @NonNull
  public static FragmentLiveRoomStreamerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(2131558596, null, false));
  }

  /**
   * Checks the layout's shape at runtime before building the holder. The root cast to
   * ConstraintLayout happens only in the final return, after every lookup has passed. A root of
   * the wrong type with all children present therefore fails with ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  public static FragmentLiveRoomStreamerBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // Labeled block used as a forward jump. Each failed lookup breaks out with id still holding
    // the id that failed. Only falling through to the return skips the throw after the block.
    missingId: {
      id = 2131361987;
      // Required but not passed to the constructor: a layout without this view still makes bind
      // throw, even though no field refers to it.
      Barrier chatInputBarrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBarrierEnd == null) {
        break missingId;
      }

      id = 2131361988;
      // Like the barrier above, it must be present for bind to succeed but is not kept afterwards.
      Barrier chatInputBarrierTop = ViewBindings.findChildViewById(rootView, id);
      if (chatInputBarrierTop == null) {
        break missingId;
      }

      id = 2131362024;
      // findChildViewById is generic and infers its type from the variable it is assigned to, so
      // the target type here (RelativeLayout) fixes what the view is treated as from this point
      // on.
      RelativeLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131362030;
      FrameLayout blockLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }

      id = 2131362105;
      IDNButton btnBackToLive = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToLive == null) {
        break missingId;
      }

      id = 2131362113;
      BubbleChatView bubbleChatView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleChatView == null) {
        break missingId;
      }

      id = 2131362167;
      IDNChatEditorView chatEditorView = ViewBindings.findChildViewById(rootView, id);
      if (chatEditorView == null) {
        break missingId;
      }

      id = 2131362497;
      // Looked up as a FadingEdgeLayout and required, yet not handed to the constructor, so the
      // binding exposes no field for it.
      FadingEdgeLayout chatGradient = ViewBindings.findChildViewById(rootView, id);
      if (chatGradient == null) {
        break missingId;
      }

      id = 2131362728;
      ShapeableImageView civProfile = ViewBindings.findChildViewById(rootView, id);
      if (civProfile == null) {
        break missingId;
      }

      id = 2131362745;
      AppCompatImageView civProfileLeave = ViewBindings.findChildViewById(rootView, id);
      if (civProfileLeave == null) {
        break missingId;
      }

      id = 2131362760;
      // Declared as a plain ImageView, unlike the AppCompatImageView lookups around it, and the
      // field keeps that wider type.
      ImageView civProfileStar = ViewBindings.findChildViewById(rootView, id);
      if (civProfileStar == null) {
        break missingId;
      }

      id = 2131362787;
      // Only presence matters here: the lookup result is compared with null and then dropped, so
      // this id must exist in the layout, but callers get no reference to it.
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362804;
      // Another presence-only check; a layout lacking this id makes bind throw, and its resource
      // name appears in the message.
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362812;
      // Third presence-only image lookup in a row; removing any one of these ids from the layout
      // breaks bind.
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362833;
      AppCompatImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = 2131362838;
      AppCompatImageView ivChangeCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeCamera == null) {
        break missingId;
      }

      id = 2131362840;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131362842;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = 2131362846;
      AppCompatImageView ivStreamerMore = ViewBindings.findChildViewById(rootView, id);
      if (ivStreamerMore == null) {
        break missingId;
      }

      id = 2131362884;
      LiveLargeElteTorView largeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (largeEntrance == null) {
        break missingId;
      }

      id = 2131362885;
      LargeGiftView largeGift = ViewBindings.findChildViewById(rootView, id);
      if (largeGift == null) {
        break missingId;
      }

      id = 2131363003;
      FrameLayout leftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = 2131363032;
      FrameLayout leftRightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftRightBarrier == null) {
        break missingId;
      }

      id = 2131363063;
      LiveMediumElteTorView mediumEntrance = ViewBindings.findChildViewById(rootView, id);
      if (mediumEntrance == null) {
        break missingId;
      }

      id = 2131363110;
      RelativeLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = 2131363209;
      RelativeLayout pinnedBubbleChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinnedBubbleChatLayout == null) {
        break missingId;
      }

      id = 2131363221;
      PinnedChatView pinnedChatView = ViewBindings.findChildViewById(rootView, id);
      if (pinnedChatView == null) {
        break missingId;
      }

      id = 2131363222;
      PinnedChatErrorView pinnedChatViewError = ViewBindings.findChildViewById(rootView, id);
      if (pinnedChatViewError == null) {
        break missingId;
      }

      id = 2131363241;
      LinearLayout pinnedCreator = ViewBindings.findChildViewById(rootView, id);
      if (pinnedCreator == null) {
        break missingId;
      }

      id = 2131363361;
      RoomUserActivityView roomUserActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (roomUserActivityIndicator == null) {
        break missingId;
      }

      id = 2131363380;
      // The message list; bind only finds it and attaches no adapter or layout manager, so those
      // stay the caller's job.
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = 2131363538;
      LinearLayout streamInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamInfoContainer == null) {
        break missingId;
      }

      id = 2131363619;
      LiveSmallElteTorView streamInfoElteTor = ViewBindings.findChildViewById(rootView, id);
      if (streamInfoElteTor == null) {
        break missingId;
      }

      id = 2131363620;
      // streamInfoGift and streamInfoGiftFallBack share a type, so only their distinct ids here
      // keep the two apart.
      SmallGiftView streamInfoGift = ViewBindings.findChildViewById(rootView, id);
      if (streamInfoGift == null) {
        break missingId;
      }

      id = 2131363621;
      SmallGiftView streamInfoGiftFallBack = ViewBindings.findChildViewById(rootView, id);
      if (streamInfoGiftFallBack == null) {
        break missingId;
      }

      id = 2131363676;
      LinearLayout streamerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamerInfoContainer == null) {
        break missingId;
      }

      id = 2131363677;
      LinearLayout teamBattleOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamBattleOverlayContainer == null) {
        break missingId;
      }

      id = 2131363678;
      LinearLayout tempVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tempVisibility == null) {
        break missingId;
      }

      id = 2131363686;
      ConstraintLayout topLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (topLeftContainer == null) {
        break missingId;
      }

      id = 2131363814;
      IDNTooltip tooltipAudioCall = ViewBindings.findChildViewById(rootView, id);
      if (tooltipAudioCall == null) {
        break missingId;
      }

      id = 2131363815;
      IDNTooltip tooltipVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (tooltipVideoCall == null) {
        break missingId;
      }

      id = 2131363878;
      TextView tvAudioCallCostTooltip = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCallCostTooltip == null) {
        break missingId;
      }

      id = 2131363881;
      // Found as a Chronometer; if the view under this id is a plain TextView, treating it as a
      // Chronometer fails at this point.
      Chronometer tvAudioCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCallDuration == null) {
        break missingId;
      }

      id = 2131363969;
      TextView tvDevMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDevMsg == null) {
        break missingId;
      }

      id = 2131363978;
      TextView tvPreviewStreamer = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewStreamer == null) {
        break missingId;
      }

      id = 2131363996;
      AppCompatTextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      id = 2131364023;
      // Presence-only text view check: required for bind to succeed, with no field or constructor
      // argument for it.
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364029;
      AppCompatTextView tvPreviewViewer = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewViewer == null) {
        break missingId;
      }

      id = 2131364030;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = 2131364068;
      TextView tvTempSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvTempSlot == null) {
        break missingId;
      }

      id = 2131364136;
      TextView tvVideoCallCostTooltip = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCallCostTooltip == null) {
        break missingId;
      }

      id = 2131364236;
      UnreadMessageView unreadMessageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessageIndicator == null) {
        break missingId;
      }

      id = 2131364269;
      LiveTopGifterButtonView viewTopGifterButton = ViewBindings.findChildViewById(rootView, id);
      if (viewTopGifterButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order exactly, and many share a type. For example, swapping streamInfoGift and
      // streamInfoGiftFallBack, or tvTemp and tvTempSlot, would still compile but put each view in
      // the other's field.
      return new FragmentLiveRoomStreamerBinding((ConstraintLayout) rootView, appBarLayout,
          blockLayout, btnBackToLive, bubbleChatView, chatEditorView,
          civProfile, civProfileLeave, civProfileStar, ivArrowRight,
          ivChangeCamera, ivClose, ivShare, ivStreamerMore, largeEntrance, largeGift, leftBarrier,
          leftRightBarrier, mediumEntrance, messageContainer, pinnedBubbleChatLayout,
          pinnedChatView, pinnedChatViewError, pinnedCreator, roomUserActivityIndicator, rvMessages,
          streamInfoContainer, streamInfoElteTor, streamInfoGift, streamInfoGiftFallBack,
          streamerInfoContainer, teamBattleOverlayContainer, tempVisibility, topLeftContainer,
          tooltipAudioCall, tooltipVideoCall, tvAudioCallCostTooltip, tvAudioCallDuration,
          tvDevMsg, tvPreviewStreamer, tvPreviewTitle, tvPreviewViewer, tvTemp, tvTempSlot,
          tvVideoCallCostTooltip, unreadMessageIndicator, viewTopGifterButton);
    }
    // Reached only through a break, so id holds the value assigned just before the failed lookup.
    // getResourceName gives the package:type/entry form, which makes the message name the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it also passes straight through inflate; screen setup fails here at once
    // instead of later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
