package com.alnonia.alnonia.util.net

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Reading the user's pictures: the storage permission (the pictures permission from Android 13). */
object PermissionHelper {

    /** The request code the screens' onRequestPermissionsResult answers. */
    const val STORAGE_REQUEST_CODE = 322

    private val storagePermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    fun hasStoragePermission(activity: Activity): Boolean =
        ContextCompat.checkSelfPermission(activity, storagePermission) == PackageManager.PERMISSION_GRANTED

    fun requestStoragePermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, arrayOf(storagePermission), STORAGE_REQUEST_CODE)
    }
}
