/*
 * Converts tiers to domain Tiers, keeping only each tier's level; a missing user or streamer tier
 * stays null.
 */
package media.idn.data.remote.mapper.user

import media.idn.data.remote.model.user.tier.TiersResponse
import media.idn.domain.model.user.tier.Tiers

object TiersMapper {
    fun toDomain(response: TiersResponse): Tiers = Tiers(
        user = response.user?.let { Tiers.Tier(it.level) },
        streamer = response.streamer?.let { Tiers.Tier(it.level) }
    )
}
