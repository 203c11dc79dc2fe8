package media.idn.referral.presentation.progress

/**
 * The defaults do nothing, so a subclass overrides only the callbacks it needs.
 */
abstract class SectionInviteContactListener {

    open fun onInvite(uuid: String) {
        // open method to be override
    }

    open fun onDismiss() {
        // open method to be override
    }
}
