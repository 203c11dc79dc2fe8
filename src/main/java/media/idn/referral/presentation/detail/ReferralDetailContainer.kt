package media.idn.referral.presentation.detail

/**
 * The landing page that holds the progress and missions tabs; a tab is given it when the page
 * puts the tab in place.
 */
interface ReferralDetailContainer
