package media.idn.core.util.permission.model

/** One request for runtime permissions: its [requestCode] and the [permissions] asked for. */
class PermissionRequest(val requestCode: Int = 0, vararg val permissions: String)
