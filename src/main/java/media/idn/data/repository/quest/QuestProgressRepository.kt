/*
 * Subscribes to live mission progress events by sending a subscription query built from a uuid and
 * mission slug, parsing each payload into MissionProgress with Gson and passing results to
 * callbacks. The one injected client is stored in a map keyed by slug so unsubscribe can find it,
 * and each new subscription for a slug first tries to drop the earlier one.
 */
package media.idn.data.repository.quest

import com.google.gson.Gson
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.quest.MissionProgress
import media.idn.domain.repository.quest.IQuestProgressRepository
import media.idn.pubsub.IDNPubSub

class QuestProgressRepository(private val pubSub: IDNPubSub) : IQuestProgressRepository {
	private val subscriptions: MutableMap<String, IDNPubSub> = mutableMapOf()

	override fun subscribeMissionProgress(
		uuid: String,
		missionSlug: String,
		onError: (ResultError, String?) -> Unit,
		onMissionProgressEvent: (Result<MissionProgress>) -> Unit
	) {
		// Unsubscribing first keeps a repeated call for the same slug from leaving the earlier
		// subscription running alongside the new one.
		unsubscribe(missionSlug)

		val query = StringBuilder()
			.append("subscription missionmessage { onMissionEvent (uuid: \"")
			.append(uuid).append("\"")
			.append(", missionSlug: \"")
			.append(missionSlug).append("\"")
			.append(") { uuid missionSlug data }}")
			.toString()


		pubSub.subscribe(query, {
			// Subscription failures are reported as GENERAL with no message.
			onError(ResultError.GENERAL, null)
		}, { data ->
			if (data != null) {
				try {
					val missionProgress: MissionProgress = Gson().fromJson(data, MissionProgress::class.java)
					onMissionProgressEvent(Result.Success(missionProgress))
				} catch (ex: Exception) {
					val error = Result.Error(message = ex.message)
					onMissionProgressEvent(error)
				}
			}
		})

		// The shared pub/sub client is tracked under the mission slug
		subscriptions[missionSlug] = pubSub
	}

	override fun unsubscribe(missionSlug: String) {
		subscriptions[missionSlug]?.let { pubSub ->
			if (pubSub.isSubscribed()) {
				pubSub.unsubscribe()
				// The entry is removed only when the client reports it is subscribed, so an
				// inactive entry stays in the map.
				subscriptions.remove(missionSlug)
			}
		}
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}
}
