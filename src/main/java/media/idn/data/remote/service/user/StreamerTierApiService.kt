/*
 * Declares one endpoint that reads the streamer tier list wrapped in DataResult.
 */
package media.idn.data.remote.service.user

import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.user.StreamerTierResponse
import retrofit2.http.GET

/** The streamer tiers, lowest level first. */
interface StreamerTierApiService {

    /**
     * The list type is nullable, so the data inside may be null.
     */
    @GET("v2/live/streamer-tiers")
    suspend fun getTierMasterData(): DataResult<List<StreamerTierResponse>?>
}
