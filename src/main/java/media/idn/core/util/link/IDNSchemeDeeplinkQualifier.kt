package media.idn.core.util.link

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.QualifierValue

/**
 * Names the one shared map from deeplink host to its routing strategy; each feature module puts
 * its strategy into the map under its host.
 */
object IDNSchemeDeeplinkQualifier : Qualifier {
    override val value: QualifierValue = "idn_scheme_deeplink_routes"
}
