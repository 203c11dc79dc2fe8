/*
 * Lists every camera reported by the legacy android.hardware.Camera API in index order. Each
 * index's facing and orientation are turned into a CameraInfo made only of strings.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Camera
import java.util.LinkedList

/**
 * Provides information about the device cameras.
 */
internal class CameraInfoProvider: () -> LinkedList<CameraInfo> {

    override operator fun invoke(): LinkedList<CameraInfo> {
        // Get the index, facing and orientation of each camera

        val numberOfCameras = Camera.getNumberOfCameras()
        val cameraInfoList = LinkedList<CameraInfo>()

        for (i in 0 until numberOfCameras) {
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(i, cameraInfo)

            // A facing that is neither back nor front still gets an entry, with an empty type
            // string.
            val cameraType = when (cameraInfo.facing) {
                Camera.CameraInfo.CAMERA_FACING_BACK -> "back"
                Camera.CameraInfo.CAMERA_FACING_FRONT -> "front"
                else -> ""
            }

            // The orientation is the API's rotation angle in degrees, so 90 becomes "90".
            val cameraOrientation = cameraInfo.orientation.toString()
            // The name is only the index, so the second camera is named "1".
            val cameraName = i.toString()

            cameraInfoList.add(CameraInfo(cameraName, cameraType, cameraOrientation))
        }

        return cameraInfoList
    }
}
