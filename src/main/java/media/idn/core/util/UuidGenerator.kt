package media.idn.core.util

import java.util.UUID
import media.idn.domain.interactor.appConfig.IUuidGenerator

/**
 * Random (version 4) UUIDs, the ids a device install is known by until an account signs in.
 */
object UuidGenerator : IUuidGenerator {
    override fun generate(): String = UUID.randomUUID().toString()
}
