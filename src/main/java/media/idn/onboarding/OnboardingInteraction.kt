package media.idn.onboarding

/**
 * What an onboarding callback can do to the tour it runs in.
 */
interface OnboardingInteraction {
    /** Ends the tour: runs its finish callback and closes it. */
    fun finish()
}
