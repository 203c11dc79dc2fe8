package media.idn.core.util.permission.model

/** The answer to a permission request made through PermissionManager. */
sealed class PermissionResult(val requestCode: Int) {

    /** Every permission asked for is granted. */
    class PermissionGranted(requestCode: Int) : PermissionResult(requestCode)

    /** At least one permission was refused: [deniedPermissions]. */
    class PermissionDenied(requestCode: Int, val deniedPermissions: List<String>) : PermissionResult(requestCode)
}
