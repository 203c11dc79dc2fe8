package media.idn.referral.presentation.progress

/**
 * Every callback defaults to a no-op, so a subclass overrides only what it handles.
 */
abstract class SectionProgressFriendListener {

    open fun onFriendClick(uuid: String, position: Int) {
        // open method to be override
    }

    open fun onSeeAllClick() {
        // open method to be override
    }

    open fun onRetry() {
        // open method to be override
    }

    open fun onInviteButtonClick() {
        // open method to be override
    }

    open fun onClaimReward() {
        // open method to be override
    }
}
