package media.idn.domain.model.appConfig

class IRemoteConfig {
    class Key
}
