/*
 * Wraps a layout whose root is a ConstraintLayout that holds the audience-side live room controls:
 * chat list and editor, gift, tooltip and suggestion views, toolbar pager and buttons. inflate
 * builds the hierarchy and hands it to bind. bind looks up every required child by resource id in
 * a fixed order and calls the constructor only when all are found. If any lookup comes back null,
 * bind throws with that resource's name. The result holds one final reference per view, so callers
 * reach children through fields instead of repeated findViewById calls.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import media.idn.core.presentation.widget.FadingEdgeLayout;
import media.idn.core.presentation.widget.IDNTooltip;
import media.idn.core.presentation.widget.chat.IDNChatEditorView;
import media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPager;
import media.idn.live.R;
import media.idn.live.presentation.widget.BubbleChatView;
import media.idn.live.presentation.widget.ExploreButtonView;
import media.idn.live.presentation.widget.GiftSuggestionView;
import media.idn.live.presentation.widget.LiveLoveLetterView;
import media.idn.live.presentation.widget.LiveTopGifterButtonView;
import media.idn.live.presentation.widget.PinnedChatView;
import media.idn.live.presentation.widget.RoomUserActivityView;
import media.idn.live.presentation.widget.StreamerBubbleView;
import media.idn.live.presentation.widget.SuggestionAudienceView;
import media.idn.live.presentation.widget.SwipeSuggestionView;
import media.idn.live.presentation.widget.UnreadMessageView;
import media.idn.live.presentation.widget.elteTor.LiveLargeElteTorView;
import media.idn.live.presentation.widget.elteTor.LiveMediumElteTorView;
import media.idn.live.presentation.widget.elteTor.LiveSmallElteTorView;
import media.idn.live.presentation.widget.gift.LargeGiftView;
import media.idn.live.presentation.widget.gift.SmallGiftView;

public final class ViewLiveRoomAudiencePortraitComponentsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and the value getRoot returns; bind casts the passed view to
   * ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * First child bind looks up, so if the layout lacks it the failure message names this id before
   * any other.
   */
  @NonNull
  public final CarouselViewPager carouselViewPager;

  @NonNull
  public final View closeMargin;

  /**
   * Held as a RelativeLayout, the type bind casts its lookup result to, whatever its name
   * suggests.
   */
  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final BubbleChatView bubbleChatView;

  @NonNull
  public final IDNChatEditorView chatEditorView;

  /**
   * A ConstraintLayout child found under its own id, a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ExploreButtonView exploreButton;

  @NonNull
  public final GiftSuggestionView giftSuggestionView;

  /**
   * One of four AppCompatImageView fields; because they share a type, the compiler cannot catch
   * two of them being swapped in the constructor call.
   */
  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView imageMute;

  @NonNull
  public final AppCompatImageView imageShare;

  @NonNull
  public final AppCompatImageView imageViewMore;

  /**
   * The large, medium and small ElteTor views each have their own class and id, and bind requires
   * all three to be present in the layout at the same time.
   */
  @NonNull
  public final LiveLargeElteTorView large;

  @NonNull
  public final LargeGiftView largeGiftView;

  /**
   * One of two LottieAnimationView fields, the other being lavGift; each is looked up under a
   * separate id.
   */
  @NonNull
  public final LottieAnimationView lavContainer;

  @NonNull
  public final LottieAnimationView lavGift;

  @NonNull
  public final LiveLoveLetterView liveLoveLetterView;

  /**
   * A FrameLayout looked up under its own id, separate from the LiveLoveLetterView held in
   * liveLoveLetterView.
   */
  @NonNull
  public final FrameLayout loveLetterView;

  @NonNull
  public final LiveMediumElteTorView medium;

  @NonNull
  public final PinnedChatView pinnedChatView;

  @NonNull
  public final RoomUserActivityView roomUserActivityView;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final LiveSmallElteTorView small;

  @NonNull
  public final SmallGiftView smallGiftView;

  /**
   * A second SmallGiftView under an id distinct from smallGiftView; bind fails if either one is
   * missing.
   */
  @NonNull
  public final SmallGiftView smallGiftView2;

  /**
   * Held as a ConstraintLayout, because that is the type bind casts the view to.
   */
  @NonNull
  public final ConstraintLayout startGuideline;

  @NonNull
  public final StreamerBubbleView streamerBubbleView;

  @NonNull
  public final SuggestionAudienceView suggestionAudienceView;

  @NonNull
  public final SwipeSuggestionView swipeSuggestionView;

  /**
   * One of three IDNTooltip fields, each found under its own id and each required for bind to
   * succeed.
   */
  @NonNull
  public final IDNTooltip tooltipBottomLeft;

  @NonNull
  public final IDNTooltip tooltipBottomRight;

  @NonNull
  public final IDNTooltip tooltipTopLeft;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final UnreadMessageView unReadCount;

  @NonNull
  public final ViewPager viewPagerToolBar;

  @NonNull
  public final LiveTopGifterButtonView viewTopGifter;

  /**
   * Stores each reference exactly as given, with no null or type checks. bind is the path that
   * checks presence first, so a direct caller has to supply matching views in this parameter
   * order.
   */
  public ViewLiveRoomAudiencePortraitComponentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselViewPager carouselViewPager, @NonNull View closeMargin,
      @NonNull RelativeLayout constraintLayout, @NonNull BubbleChatView bubbleChatView,
      @NonNull IDNChatEditorView chatEditorView, @NonNull ConstraintLayout containerLayout,
      @NonNull ExploreButtonView exploreButton, @NonNull GiftSuggestionView giftSuggestionView,
      @NonNull AppCompatImageView imageClose, @NonNull AppCompatImageView imageMute,
      @NonNull AppCompatImageView imageShare, @NonNull AppCompatImageView imageViewMore,
      @NonNull LiveLargeElteTorView large,
      @NonNull LargeGiftView largeGiftView, @NonNull LottieAnimationView lavContainer,
      @NonNull LottieAnimationView lavGift, @NonNull LiveLoveLetterView liveLoveLetterView,
      @NonNull FrameLayout loveLetterView, @NonNull LiveMediumElteTorView medium,
      @NonNull PinnedChatView pinnedChatView, @NonNull RoomUserActivityView roomUserActivityView,
      @NonNull RecyclerView rvChat, @NonNull LiveSmallElteTorView small,
      @NonNull SmallGiftView smallGiftView, @NonNull SmallGiftView smallGiftView2,
      @NonNull ConstraintLayout startGuideline, @NonNull StreamerBubbleView streamerBubbleView,
      @NonNull SuggestionAudienceView suggestionAudienceView,
      @NonNull SwipeSuggestionView swipeSuggestionView, @NonNull IDNTooltip tooltipBottomLeft,
      @NonNull IDNTooltip tooltipBottomRight, @NonNull IDNTooltip tooltipTopLeft,
      @NonNull TextView tvStatus, @NonNull UnreadMessageView unReadCount,
      @NonNull ViewPager viewPagerToolBar, @NonNull LiveTopGifterButtonView viewTopGifter) {
    this.rootView = rootView;
    this.carouselViewPager = carouselViewPager;
    this.closeMargin = closeMargin;
    this.constraintLayout = constraintLayout;
    this.bubbleChatView = bubbleChatView;
    this.chatEditorView = chatEditorView;
    this.containerLayout = containerLayout;
    this.exploreButton = exploreButton;
    this.giftSuggestionView = giftSuggestionView;
    this.imageClose = imageClose;
    this.imageMute = imageMute;
    this.imageShare = imageShare;
    this.imageViewMore = imageViewMore;
    this.large = large;
    this.largeGiftView = largeGiftView;
    this.lavContainer = lavContainer;
    this.lavGift = lavGift;
    this.liveLoveLetterView = liveLoveLetterView;
    this.loveLetterView = loveLetterView;
    this.medium = medium;
    this.pinnedChatView = pinnedChatView;
    this.roomUserActivityView = roomUserActivityView;
    this.rvChat = rvChat;
    this.small = small;
    this.smallGiftView = smallGiftView;
    this.smallGiftView2 = smallGiftView2;
    this.startGuideline = startGuideline;
    this.streamerBubbleView = streamerBubbleView;
    this.suggestionAudienceView = suggestionAudienceView;
    this.swipeSuggestionView = swipeSuggestionView;
    this.tooltipBottomLeft = tooltipBottomLeft;
    this.tooltipBottomRight = tooltipBottomRight;
    this.tooltipTopLeft = tooltipTopLeft;
    this.tvStatus = tvStatus;
    this.unReadCount = unReadCount;
    this.viewPagerToolBar = viewPagerToolBar;
    this.viewTopGifter = viewTopGifter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Always the same ConstraintLayout stored at construction; the bound children are its
    // descendants.
    return rootView;
  }

  /**
   * Runs one lookup per required child in a fixed order, nesting each next step inside a non-null
   * check. Only when every lookup succeeds does control reach the constructor call and return.
   * Otherwise it falls out of the nesting to the throw at the end. Example: carouselViewPager and
   * closeMargin are found, but the Barrier lookup returns null, so id still holds the Barrier's id
   * and the exception names that resource.
   */
  @NonNull
  public static ViewLiveRoomAudiencePortraitComponentsBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, when a lookup returns null, it holds the id that failed
    // and the error message can name it.
    int id;
    id = 2131361922;
    // findChildViewById searches the descendants of rootView, not rootView itself. The cast throws
    // ClassCastException if a view with this id exists but has another type, which bind does not
    // catch.
    CarouselViewPager carouselViewPager = (CarouselViewPager) ViewBindings.findChildViewById(rootView, 2131361922);
    if (carouselViewPager != null) {
      id = 2131361923;
      View closeMargin = ViewBindings.findChildViewById(rootView, 2131361923);
      if (closeMargin != null) {
        id = 2131361986;
        // No field keeps this Barrier, but if it is missing bind still throws, just as it does for
        // the stored views.
        Barrier constraintGuideline = (Barrier) ViewBindings.findChildViewById(rootView, 2131361986);
        if (constraintGuideline != null) {
          id = 2131362024;
          RelativeLayout constraintLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131362024);
          if (constraintLayout != null) {
            id = 2131362113;
            BubbleChatView bubbleChatView = (BubbleChatView) ViewBindings.findChildViewById(rootView, 2131362113);
            if (bubbleChatView != null) {
              id = 2131362167;
              IDNChatEditorView chatEditorView = (IDNChatEditorView) ViewBindings.findChildViewById(rootView, 2131362167);
              if (chatEditorView != null) {
                id = 2131362228;
                // Like the Barrier, only its presence matters here: no constructor argument
                // receives it, yet a null result ends the chain.
                RelativeLayout editLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131362228);
                if (editLayout != null) {
                  id = 2131362244;
                  ConstraintLayout containerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362244);
                  if (containerLayout != null) {
                    id = 2131362488;
                    ExploreButtonView exploreButton = (ExploreButtonView) ViewBindings.findChildViewById(rootView, 2131362488);
                    if (exploreButton != null) {
                      id = 2131362497;
                      // Another presence-only step; the FadingEdgeLayout is checked and then
                      // dropped when bind returns.
                      FadingEdgeLayout fadeingEdgeLayout = (FadingEdgeLayout) ViewBindings.findChildViewById(rootView, 2131362497);
                      if (fadeingEdgeLayout != null) {
                        id = 2131362564;
                        GiftSuggestionView giftSuggestionView = (GiftSuggestionView) ViewBindings.findChildViewById(rootView, 2131362564);
                        if (giftSuggestionView != null) {
                          id = 2131362801;
                          AppCompatImageView imageClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362801);
                          if (imageClose != null) {
                            id = 2131362802;
                            // Checked for presence only; of the AppCompatImageView lookups,
                            // imageClose, imageMute, imageShare and imageViewMore are the ones
                            // passed on.
                            AppCompatImageView imageCloseMute = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362802);
                            if (imageCloseMute != null) {
                              id = 2131362834;
                              AppCompatImageView imageMute = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362834);
                              if (imageMute != null) {
                                id = 2131362835;
                                AppCompatImageView imageShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362835);
                                if (imageShare != null) {
                                  id = 2131362851;
                                  AppCompatImageView imageViewMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362851);
                                  if (imageViewMore != null) {
                                    id = 2131362884;
                                    // The three ElteTor lookups are spread through the chain in id
                                    // order, so a missing one is reported at its position, not
                                    // grouped with the others.
                                    LiveLargeElteTorView large = (LiveLargeElteTorView) ViewBindings.findChildViewById(rootView, 2131362884);
                                    if (large != null) {
                                      id = 2131362885;
                                      LargeGiftView largeGiftView = (LargeGiftView) ViewBindings.findChildViewById(rootView, 2131362885);
                                      if (largeGiftView != null) {
                                        id = 2131363013;
                                        LottieAnimationView lavContainer = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131363013);
                                        if (lavContainer != null) {
                                          id = 2131363021;
                                          LottieAnimationView lavGift = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131363021);
                                          if (lavGift != null) {
                                            id = 2131363024;
                                            LiveLoveLetterView liveLoveLetterView = (LiveLoveLetterView) ViewBindings.findChildViewById(rootView, 2131363024);
                                            if (liveLoveLetterView != null) {
                                              id = 2131363032;
                                              FrameLayout loveLetterView = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131363032);
                                              if (loveLetterView != null) {
                                                id = 2131363063;
                                                LiveMediumElteTorView medium = (LiveMediumElteTorView) ViewBindings.findChildViewById(rootView, 2131363063);
                                                if (medium != null) {
                                                  id = 2131363223;
                                                  PinnedChatView pinnedChatView = (PinnedChatView) ViewBindings.findChildViewById(rootView, 2131363223);
                                                  if (pinnedChatView != null) {
                                                    id = 2131363361;
                                                    RoomUserActivityView roomUserActivityView = (RoomUserActivityView) ViewBindings.findChildViewById(rootView, 2131363361);
                                                    if (roomUserActivityView != null) {
                                                      id = 2131363379;
                                                      RecyclerView rvChat = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363379);
                                                      if (rvChat != null) {
                                                        id = 2131363619;
                                                        LiveSmallElteTorView small = (LiveSmallElteTorView) ViewBindings.findChildViewById(rootView, 2131363619);
                                                        if (small != null) {
                                                          id = 2131363620;
                                                          SmallGiftView smallGiftView = (SmallGiftView) ViewBindings.findChildViewById(rootView, 2131363620);
                                                          if (smallGiftView != null) {
                                                            id = 2131363621;
                                                            // Same class as the previous lookup under the next
                                                            // id; the two must stay in this order in the
                                                            // constructor call to land in the intended fields.
                                                            SmallGiftView smallGiftView2 = (SmallGiftView) ViewBindings.findChildViewById(rootView, 2131363621);
                                                            if (smallGiftView2 != null) {
                                                              id = 2131363682;
                                                              ConstraintLayout startGuideline = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363682);
                                                              if (startGuideline != null) {
                                                                id = 2131363684;
                                                                StreamerBubbleView streamerBubbleView = (StreamerBubbleView) ViewBindings.findChildViewById(rootView, 2131363684);
                                                                if (streamerBubbleView != null) {
                                                                  id = 2131363705;
                                                                  SuggestionAudienceView suggestionAudienceView = (SuggestionAudienceView) ViewBindings.findChildViewById(rootView, 2131363705);
                                                                  if (suggestionAudienceView != null) {
                                                                    id = 2131363711;
                                                                    SwipeSuggestionView swipeSuggestionView = (SwipeSuggestionView) ViewBindings.findChildViewById(rootView, 2131363711);
                                                                    if (swipeSuggestionView != null) {
                                                                      id = 2131363814;
                                                                      IDNTooltip tooltipBottomLeft = (IDNTooltip) ViewBindings.findChildViewById(rootView, 2131363814);
                                                                      if (tooltipBottomLeft != null) {
                                                                        id = 2131363815;
                                                                        IDNTooltip tooltipBottomRight = (IDNTooltip) ViewBindings.findChildViewById(rootView, 2131363815);
                                                                        if (tooltipBottomRight != null) {
                                                                          id = 2131363819;
                                                                          IDNTooltip tooltipTopLeft = (IDNTooltip) ViewBindings.findChildViewById(rootView, 2131363819);
                                                                          if (tooltipTopLeft != null) {
                                                                            id = 2131363878;
                                                                            TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, 2131363878);
                                                                            if (tvStatus != null) {
                                                                              id = 2131364236;
                                                                              UnreadMessageView unReadCount = (UnreadMessageView) ViewBindings.findChildViewById(rootView, 2131364236);
                                                                              if (unReadCount != null) {
                                                                                id = 2131364255;
                                                                                ViewPager viewPagerToolBar = (ViewPager) ViewBindings.findChildViewById(rootView, 2131364255);
                                                                                if (viewPagerToolBar != null) {
                                                                                  id = 2131364269;
                                                                                  LiveTopGifterButtonView viewTopGifter = (LiveTopGifterButtonView) ViewBindings.findChildViewById(rootView, 2131364269);
                                                                                  if (viewTopGifter != null) {
                                                                                    // The cast of rootView to ConstraintLayout happens
                                                                                    // only here, after all child lookups, so a root of
                                                                                    // another type fails with ClassCastException rather
                                                                                    // than the missing-view error. Arguments must follow
                                                                                    // the constructor's parameter order exactly. Several
                                                                                    // share a type (four image views, three tooltips,
                                                                                    // two gift views, two Lottie views), and a swap
                                                                                    // among them would still compile.
                                                                                    return new ViewLiveRoomAudiencePortraitComponentsBinding((ConstraintLayout) rootView, carouselViewPager, closeMargin, constraintLayout, bubbleChatView, chatEditorView, containerLayout, exploreButton, giftSuggestionView, imageClose, imageMute, imageShare, imageViewMore, large, largeGiftView, lavContainer, lavGift, liveLoveLetterView, loveLetterView, medium, pinnedChatView, roomUserActivityView, rvChat, small, smallGiftView, smallGiftView2, startGuideline, streamerBubbleView, suggestionAudienceView, swipeSuggestionView, tooltipBottomLeft, tooltipBottomRight, tooltipTopLeft, tvStatus, unReadCount, viewPagerToolBar, viewTopGifter);
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null. getResourceName turns the remembered id into
    // its full package:type/entry name, and it throws Resources.NotFoundException instead if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message is the fixed prefix followed by that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveRoomAudiencePortraitComponentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the new root is attached nowhere and the
    // root's layout_ attributes produce no LayoutParams. The caller must add getRoot() to a
    // container. bind then validates the children, so a broken layout fails here at once.
    return bind(inflater.inflate(R.layout.view_live_room_audience_portrait_components, null, false));
  }
}
