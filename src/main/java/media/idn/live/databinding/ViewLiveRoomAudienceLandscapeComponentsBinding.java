/*
 * Binds the landscape audience room layout, whose root is a ConstraintLayout, to typed references
 * for nineteen child views. These are a carousel pager, a bubble chat, a gift suggestion view, a
 * large gift view and two small gift views, three ElteTor views, a love letter view, a streamer
 * bubble, a top gifter button, a Lottie view, four image views, a nested ConstraintLayout and a
 * FrameLayout. inflate builds the tree with no parent and passes it to bind. bind resolves the
 * children by ID in a fixed nested order and constructs the binding only when every lookup
 * succeeds. The first missing ID ends bind with a NullPointerException naming that resource, and
 * getRoot returns the root that bind received.
 */
package media.idn.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPager;
import media.idn.live.presentation.widget.BubbleChatView;
import media.idn.live.presentation.widget.GiftSuggestionView;
import media.idn.live.presentation.widget.LiveLoveLetterView;
import media.idn.live.presentation.widget.LiveTopGifterButtonView;
import media.idn.live.presentation.widget.StreamerBubbleView;
import media.idn.live.presentation.widget.elteTor.LiveLargeElteTorView;
import media.idn.live.presentation.widget.elteTor.LiveMediumElteTorView;
import media.idn.live.presentation.widget.elteTor.LiveSmallElteTorView;
import media.idn.live.presentation.widget.gift.LargeGiftView;
import media.idn.live.presentation.widget.gift.SmallGiftView;

public final class ViewLiveRoomAudienceLandscapeComponentsBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; it is a different object from the
     * constraintLayout field, which is a child found by ID.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CarouselViewPager carouselViewPager;

    @NonNull
    public final BubbleChatView bubbleChatView;

    /**
     * A child ConstraintLayout found under the root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final GiftSuggestionView giftSuggestionView;

    /**
     * The four image views share one type; firstImageView through fourthImageView take IDs
     * 2131362747, 2131362751, 2131362834 and 2131362851 in that order.
     */
    @NonNull
    public final AppCompatImageView firstImageView;

    @NonNull
    public final AppCompatImageView secondImageView;

    @NonNull
    public final AppCompatImageView thirdImageView;

    @NonNull
    public final AppCompatImageView fourthImageView;

    @NonNull
    public final LiveLargeElteTorView largeElteTorView;

    @NonNull
    public final LargeGiftView largeGiftView;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final LiveLoveLetterView loveLetterView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LiveMediumElteTorView mediumElteTorView;

    @NonNull
    public final LiveSmallElteTorView smallElteTorView;

    /**
     * Both small gift views share one type; firstSmallGiftView comes from ID 2131363620 and
     * secondSmallGiftView from 2131363621.
     */
    @NonNull
    public final SmallGiftView firstSmallGiftView;

    @NonNull
    public final SmallGiftView secondSmallGiftView;

    @NonNull
    public final StreamerBubbleView streamerBubbleView;

    @NonNull
    public final LiveTopGifterButtonView topGifterButtonView;

    /**
     * Arguments are positional, with several of the same type (two ConstraintLayouts, four
     * AppCompatImageViews, two SmallGiftViews), so swapping a pair still compiles but binds fields
     * to the wrong views.
     */
    public ViewLiveRoomAudienceLandscapeComponentsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CarouselViewPager carouselViewPager, @NonNull BubbleChatView bubbleChatView, @NonNull ConstraintLayout constraintLayout2, @NonNull GiftSuggestionView giftSuggestionView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatImageView appCompatImageView4, @NonNull LiveLargeElteTorView liveLargeElteTorView, @NonNull LargeGiftView largeGiftView, @NonNull LottieAnimationView lottieAnimationView, @NonNull LiveLoveLetterView liveLoveLetterView, @NonNull FrameLayout frameLayout, @NonNull LiveMediumElteTorView liveMediumElteTorView, @NonNull LiveSmallElteTorView liveSmallElteTorView, @NonNull SmallGiftView smallGiftView, @NonNull SmallGiftView smallGiftView2, @NonNull StreamerBubbleView streamerBubbleView, @NonNull LiveTopGifterButtonView liveTopGifterButtonView) {
        this.rootView = constraintLayout;
        this.carouselViewPager = carouselViewPager;
        this.bubbleChatView = bubbleChatView;
        this.constraintLayout = constraintLayout2;
        this.giftSuggestionView = giftSuggestionView;
        this.firstImageView = appCompatImageView;
        this.secondImageView = appCompatImageView2;
        this.thirdImageView = appCompatImageView3;
        this.fourthImageView = appCompatImageView4;
        this.largeElteTorView = liveLargeElteTorView;
        this.largeGiftView = largeGiftView;
        this.lottieAnimationView = lottieAnimationView;
        this.loveLetterView = liveLoveLetterView;
        this.frameLayout = frameLayout;
        this.mediumElteTorView = liveMediumElteTorView;
        this.smallElteTorView = liveSmallElteTorView;
        this.firstSmallGiftView = smallGiftView;
        this.secondSmallGiftView = smallGiftView2;
        this.streamerBubbleView = streamerBubbleView;
        this.topGifterButtonView = liveTopGifterButtonView;
    }

    @NonNull
    public static ViewLiveRoomAudienceLandscapeComponentsBinding bind(@NonNull View view) {
        // i is reassigned before every lookup, so the exception at the end names the ID that
        // failed; e.g. if every view up to the gift suggestion is found but 2131362747 returns
        // null, i is 2131362747 and the message names that resource.
        int i = 2131361922;
        CarouselViewPager carouselViewPager = (CarouselViewPager) ViewBindings.findChildViewById(view, 2131361922);
        if (carouselViewPager != null) {
            i = 2131362024;
            if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362024)) != null) {
                i = 2131362113;
                BubbleChatView bubbleChatView = (BubbleChatView) ViewBindings.findChildViewById(view, 2131362113);
                if (bubbleChatView != null) {
                    i = 2131362244;
                    // This is the nested ConstraintLayout stored in the constraintLayout field;
                    // the root is cast separately when the binding is built.
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362244);
                    if (constraintLayout != null) {
                        i = 2131362564;
                        GiftSuggestionView giftSuggestionView = (GiftSuggestionView) ViewBindings.findChildViewById(view, 2131362564);
                        if (giftSuggestionView != null) {
                            i = 2131362747;
                            // The four image view lookups run in ascending ID order and fill
                            // firstImageView through fourthImageView in that same order.
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362747);
                            if (appCompatImageView != null) {
                                i = 2131362751;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362751);
                                if (appCompatImageView2 != null) {
                                    i = 2131362834;
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362834);
                                    if (appCompatImageView3 != null) {
                                        i = 2131362851;
                                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362851);
                                        if (appCompatImageView4 != null) {
                                            i = 2131362884;
                                            // Each lookup is cast to its expected widget type, so
                                            // a view of a different type under that ID throws
                                            // ClassCastException rather than reaching the
                                            // missing-view error.
                                            LiveLargeElteTorView liveLargeElteTorView = (LiveLargeElteTorView) ViewBindings.findChildViewById(view, 2131362884);
                                            if (liveLargeElteTorView != null) {
                                                i = 2131362885;
                                                LargeGiftView largeGiftView = (LargeGiftView) ViewBindings.findChildViewById(view, 2131362885);
                                                if (largeGiftView != null) {
                                                    i = 2131363013;
                                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131363013);
                                                    if (lottieAnimationView != null) {
                                                        i = 2131363024;
                                                        LiveLoveLetterView liveLoveLetterView = (LiveLoveLetterView) ViewBindings.findChildViewById(view, 2131363024);
                                                        if (liveLoveLetterView != null) {
                                                            i = 2131363032;
                                                            // A plain FrameLayout container; its contents are
                                                            // not bound here.
                                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131363032);
                                                            if (frameLayout != null) {
                                                                i = 2131363063;
                                                                LiveMediumElteTorView liveMediumElteTorView = (LiveMediumElteTorView) ViewBindings.findChildViewById(view, 2131363063);
                                                                if (liveMediumElteTorView != null) {
                                                                    i = 2131363619;
                                                                    LiveSmallElteTorView liveSmallElteTorView = (LiveSmallElteTorView) ViewBindings.findChildViewById(view, 2131363619);
                                                                    if (liveSmallElteTorView != null) {
                                                                        i = 2131363620;
                                                                        // Two lookups of the same SmallGiftView type on
                                                                        // adjacent IDs; the first one found becomes
                                                                        // firstSmallGiftView and the second becomes
                                                                        // secondSmallGiftView.
                                                                        SmallGiftView smallGiftView = (SmallGiftView) ViewBindings.findChildViewById(view, 2131363620);
                                                                        if (smallGiftView != null) {
                                                                            i = 2131363621;
                                                                            SmallGiftView smallGiftView2 = (SmallGiftView) ViewBindings.findChildViewById(view, 2131363621);
                                                                            if (smallGiftView2 != null) {
                                                                                i = 2131363684;
                                                                                StreamerBubbleView streamerBubbleView = (StreamerBubbleView) ViewBindings.findChildViewById(view, 2131363684);
                                                                                if (streamerBubbleView != null) {
                                                                                    i = 2131364269;
                                                                                    // The last lookup; control reaches the constructor
                                                                                    // only when this one also succeeds.
                                                                                    LiveTopGifterButtonView liveTopGifterButtonView = (LiveTopGifterButtonView) ViewBindings.findChildViewById(view, 2131364269);
                                                                                    if (liveTopGifterButtonView != null) {
                                                                                        // The root is cast to ConstraintLayout only after
                                                                                        // every child lookup passes, so a root of another
                                                                                        // type throws ClassCastException here, not a
                                                                                        // missing-view error.
                                                                                        return new ViewLiveRoomAudienceLandscapeComponentsBinding((ConstraintLayout) view, carouselViewPager, bubbleChatView, constraintLayout, giftSuggestionView, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, liveLargeElteTorView, largeGiftView, lottieAnimationView, liveLoveLetterView, frameLayout, liveMediumElteTorView, liveSmallElteTorView, smallGiftView, smallGiftView2, streamerBubbleView, liveTopGifterButtonView);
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
        // Reached on the first null lookup; later IDs are never searched, so a layout missing
        // several views reports only the earliest one in this order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewLiveRoomAudienceLandscapeComponentsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with attach set to false leaves the tree detached; the caller must add
        // getRoot() to a container itself.
        return bind(layoutInflater.inflate(2131558948, null, false));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout root typed as a plain View, as ViewBinding declares.
        return this.rootView;
    }
}
