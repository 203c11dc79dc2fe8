package media.idn.domain.model.appConfig

/**
 * What the app was built as; remote configs pick their part by [buildType].
 */
data class AppBuildConfig(
    val applicationId: String,
    val buildType: String,
    val versionCode: Int,
    val versionName: String
)
