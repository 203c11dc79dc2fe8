/*
 * Parcelable view data for one onboarding page, where only imageUrl and title may be null.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.onboarding

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class FeatureOnboardingDataView(
    val slug: String,
    val imageUrl: String?,
    val title: String?,
    val description: String
) : Parcelable
