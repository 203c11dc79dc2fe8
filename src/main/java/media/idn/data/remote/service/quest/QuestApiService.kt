package media.idn.data.remote.service.quest

import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.quest.ClaimedRewardsResponse
import media.idn.data.remote.model.quest.QuestResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface QuestApiService {

    /** The quest with the signed-in user's progress in each mission. */
    @GET("v1/quests/{slug}")
    suspend fun getQuestDetail(@Path("slug") slug: String): DataResult<QuestResponse>

    /** Claims a completed mission's rewards into the user's balances. */
    @POST("v1/quests/missions/{slug}/claim")
    suspend fun claimMissionRewards(@Path("slug") missionSlug: String): DataResult<ClaimedRewardsResponse>
}
