/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding

class FeatureOnboardingMapper
