/*
 * A no-argument callback that is also Parcelable, so it can be written to a Parcel.
 */
package media.idn.onboarding.common

import android.os.Parcelable

interface SimpleParcelableCallback : Parcelable {

    operator fun invoke()
}
