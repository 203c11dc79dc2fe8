/*
 * Collects typed references to the child views of one inflated layout whose root is a
 * RelativeLayout, so callers read fields instead of repeating id lookups. inflate builds the view
 * tree with no parent and passes it to bind; bind can also be called directly on a tree inflated
 * elsewhere. bind looks up 15 child ids in ascending numeric order and casts each result. It
 * either calls the constructor with every view it found or throws a NullPointerException naming
 * the first id that was absent. All fields are final and set once, so the binding shows the tree
 * as it was when bind ran.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;

import media.idn.live.presentation.widget.StreamerBubbleView;

public final class FragmentLiveAudienceWaitingRoomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  @NonNull
  public final StreamerBubbleView streamerBubble;

  /**
   * Held as a nested binding built from the included subtree rather than as a raw View, so that
   * subtree's children are reached through this object.
   */
  @NonNull
  public final ViewShimmerStreamerBubbleBinding streamerBubbleShimmer;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  public FragmentLiveAudienceWaitingRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull ImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull AppCompatImageView fourthImage,
      @NonNull LinearLayout infoLayout, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull SkeletonLayout skeletonLayout,
      @NonNull StreamerBubbleView streamerBubble,
      @NonNull ViewShimmerStreamerBubbleBinding streamerBubbleShimmer,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView statusText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.infoLayout = infoLayout;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.skeletonLayout = skeletonLayout;
    this.streamerBubble = streamerBubble;
    this.streamerBubbleShimmer = streamerBubbleShimmer;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the RelativeLayout passed in as the root, typed as View to satisfy the ViewBinding
    // interface.
    return rootView;
  }

  @NonNull
  public static FragmentLiveAudienceWaitingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns a detached root whose layout_*
    // attributes are not resolved against any container, so the caller must add getRoot() to a
    // hierarchy; a missing child surfaces as bind's exception.
    return bind(inflater.inflate(2131558583, null, false));
  }

  @NonNull
  public static FragmentLiveAudienceWaitingRoomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The return at the end of this block is the only normal exit; each break jumps past it to the
    // throw while id still holds the failing lookup's id. For example, if firstImage and
    // secondImage are found but thirdImage is null, id is 2131362828 at the break, and that
    // resource name goes into the message.
    missingId: {
      id = 2131362752;
      // The cast assumes the view with this id is an AppCompatImageView; a view of another type
      // throws ClassCastException here instead of taking the missing-id path.
      AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362760;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362828;
      AppCompatImageView thirdImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131362835;
      AppCompatImageView fourthImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131362895;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131363033;
      FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = 2131363034;
      FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = 2131363512;
      SkeletonLayout skeletonLayout = (SkeletonLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = 2131363684;
      StreamerBubbleView streamerBubble = (StreamerBubbleView) ViewBindings.findChildViewById(rootView, id);
      if (streamerBubble == null) {
        break missingId;
      }

      id = 2131363687;
      // Fetched as a plain View because the next step wraps it in its own typed binding.
      View streamerBubbleShimmer = ViewBindings.findChildViewById(rootView, id);
      if (streamerBubbleShimmer == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind is never handed a null
      // subtree.
      ViewShimmerStreamerBubbleBinding binding_streamerBubbleShimmer = ViewShimmerStreamerBubbleBinding.bind(streamerBubbleShimmer);

      id = 2131363774;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363876;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363957;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364044;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131364108;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // fails with ClassCastException, not the missing-view error.
      return new FragmentLiveAudienceWaitingRoomBinding((RelativeLayout) rootView, firstImage,
          secondImage, thirdImage, fourthImage, infoLayout, frameOne, frameTwo, skeletonLayout,
          streamerBubble, binding_streamerBubbleShimmer, contentLayout, titleText, subtitleText,
          statusText, countText);
    }
    // getResourceName turns the numeric id into its package:type/entry name and throws
    // Resources.NotFoundException if the id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
