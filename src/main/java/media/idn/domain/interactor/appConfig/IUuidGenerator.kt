package media.idn.domain.interactor.appConfig

/**
 * Makes the random ids the app identifies a device install by.
 */
interface IUuidGenerator {
    fun generate(): String
}
