/*
 * Gives typed access to the fourteen named children of the
 * fragment_live_streamer_waiting_room_legacy layout, whose root is a RelativeLayout: buttons,
 * images, text views, two mask containers, a SkeletonLayout placeholder and a LiveEntityView.
 * inflate builds the layout and passes its root to bind, which looks up every child by ID and
 * constructs the binding only when all of them are present. The binding holds nothing but final
 * references to those views, set once in the private constructor.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.core.presentation.widget.IDNButton;
import media.idn.live.R;
import media.idn.live.presentation.widget.entitylegacy.LiveEntityView;

public final class FragmentLiveStreamerWaitingRoomLegacyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers reach the root only as the RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IDNButton btnLive;

  /**
   * findChildViewById returns its result through a generic type, so the view declared under
   * entityContainer must really be a LiveEntityView, or bind throws ClassCastException at the
   * assignment.
   */
  @NonNull
  public final LiveEntityView entityContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout layoutMainContent;

  @NonNull
  public final FrameLayout maskContainerBottom;

  @NonNull
  public final FrameLayout maskContainerTop;

  @NonNull
  public final LinearLayout roomReadyContent;

  @NonNull
  public final SkeletonLayout shimmer;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvInformation;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static FragmentLiveStreamerWaitingRoomLegacyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveStreamerWaitingRoomLegacyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true: the parent only supplies layout
    // params, and adding happens on the next line, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_live_streamer_waiting_room_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so a binding can only be obtained through bind, which passes in views that have each
   * passed a null check.
   */
  private FragmentLiveStreamerWaitingRoomLegacyBinding(@NonNull RelativeLayout rootView,
      @NonNull IDNButton btnLive, @NonNull LiveEntityView entityContainer,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivCover,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayout layoutMainContent,
      @NonNull FrameLayout maskContainerBottom, @NonNull FrameLayout maskContainerTop,
      @NonNull LinearLayout roomReadyContent, @NonNull SkeletonLayout shimmer,
      @NonNull TextView tvCategory, @NonNull TextView tvInformation, @NonNull TextView tvTimer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLive = btnLive;
    this.entityContainer = entityContainer;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivShare = ivShare;
    this.layoutMainContent = layoutMainContent;
    this.maskContainerBottom = maskContainerBottom;
    this.maskContainerTop = maskContainerTop;
    this.roomReadyContent = roomReadyContent;
    this.shimmer = shimmer;
    this.tvCategory = tvCategory;
    this.tvInformation = tvInformation;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentLiveStreamerWaitingRoomLegacyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if both ivClose and
    // tvTitle are missing, the break after ivClose leaves id as R.id.ivClose, the remaining
    // lookups are skipped, and only ivClose is reported.
    missingId: {
      id = R.id.btnLive;
      IDNButton btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.entityContainer;
      LiveEntityView entityContainer = ViewBindings.findChildViewById(rootView, id);
      if (entityContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layoutMainContent;
      LinearLayout layoutMainContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContent == null) {
        break missingId;
      }

      id = R.id.maskContainerBottom;
      FrameLayout maskContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (maskContainerBottom == null) {
        break missingId;
      }

      id = R.id.maskContainerTop;
      FrameLayout maskContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (maskContainerTop == null) {
        break missingId;
      }

      id = R.id.roomReadyContent;
      LinearLayout roomReadyContent = ViewBindings.findChildViewById(rootView, id);
      if (roomReadyContent == null) {
        break missingId;
      }

      id = R.id.shimmer;
      SkeletonLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvInformation;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all fourteen children were found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentLiveStreamerWaitingRoomLegacyBinding((RelativeLayout) rootView, btnLive,
          entityContainer, ivClose, ivCover, ivShare, layoutMainContent, maskContainerBottom,
          maskContainerTop, roomReadyContent, shimmer, tvCategory, tvInformation, tvTimer, tvTitle);
    }
    // Turns the last attempted ID into its resource name in package:type/entry form, so the
    // message names exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
