package media.idn.domain.model.appConfig

interface IRemoteConfig {

    /**
     * A remote config entry, looked up by [key].
     */
    interface Key {
        val key: String
    }
}
