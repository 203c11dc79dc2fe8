/*
 * Holds one onboarding page's content, and is Parcelable so pages can be placed in a Bundle.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeatureOnboardingDataView(
    val slug: String,
    val imageUrl: String?,
    val title: String?,
    val description: String,
) : Parcelable
