/*
 * Opens a pub/sub subscription for tier-level change events of one uuid. Each string response is
 * parsed with Gson into a UserTierLevelChange and handed to onLevelChange, and failures go to
 * onError, both inside dispatch. The pub/sub client holds a single subscription, so subscribe does
 * nothing while one is active. Call unsubscribe before subscribing for another uuid.
 */
package media.idn.data.repository.user

import media.idn.domain.model.user.tier.UserTierLevelChange
import media.idn.domain.repository.user.IUserTierLevelChangeRepository
import media.idn.pubsub.IDNPubSub

class UserTierLevelChangeRepository constructor(
    private val pubSub: IDNPubSub
): IUserTierLevelChangeRepository {

    override fun subscribe(
        uuid: String,
        onError : (Throwable?) -> Unit,
        onLevelChange: (levelTierChange: UserTierLevelChange?) -> Unit
    ) {
        // The uuid goes between quotes in the query argument. For uuid abc the text is:
        // subscription leveltierchange { onLevelTierChangeEvent(uuid: "abc") { uuid data }}.
        val SUBSCRIPTION_QUERY: String = StringBuilder()
            .append("subscription leveltierchange { onLevelTierChangeEvent(uuid: \"")
            .append(uuid)
            .append("\") { uuid data }}").toString()
        // Only one subscription at a time
        if(!pubSub.isSubscribed()){
            pubSub.subscribe(
                query = SUBSCRIPTION_QUERY,
                onFailure = { error ->
                    dispatch {
                        onError(error)
                    }
                },
                onResponse = { json : Any?->
                    dispatch {
                        // Responses that are not strings are dropped, and onLevelChange is not
                        // called for them.
                        if(json is String){
                            val result = json.toObjectWithGson(UserTierLevelChange::class.java)
                            onLevelChange(result)
                        }
                    }
                }
            )
        }
    }

    override fun unsubscribe() {
        if(pubSub.isSubscribed()){
            pubSub.unsubscribe()
        }
    }

    companion object{
        const val defaultValue : Int = 0
    }
}
