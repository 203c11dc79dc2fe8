/*
 * Runnable that performs one of three fixed operations on a small gift view, chosen by the action
 * code given at construction: muting or unmuting the gift video, or playing the view's show
 * animation and making it visible.
 */
package gift;

import media.idn.live.presentation.widget.gift.SmallGiftView;

public final class SmallGiftViewAction implements Runnable {
    // 0 mutes the gift video, 1 unmutes it, anything else shows the view
    public final int action;
    public final SmallGiftView view;

    public SmallGiftViewAction(SmallGiftView smallGiftView, int i) {
        this.action = i;
        this.view = smallGiftView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                this.view.binding.videoGift.setVolume(0.0F);
                return;
            case 1:
                this.view.binding.videoGift.setVolume(1.0F);
                return;
            default:
                SmallGiftView smallGiftView = this.view;
                // The show animation starts before the view becomes visible; 0 passed to
                // setVisibility is View.VISIBLE.
                smallGiftView.startAnimation(smallGiftView.showAnimation);
                smallGiftView.setVisibility(0);
                return;
        }
    }
}
