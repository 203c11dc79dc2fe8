package media.idn.live.extension

import android.content.Context
import android.content.pm.PackageManager

/** Whether the device offers picture-in-picture. */
fun Context.isPipAvailable(): Boolean =
    packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
