/*
 * Holds the detail state for a NorbeRia title as immutable data classes: the top-level record
 * nests its tags, episodes, pricing and subscription. Episode, Pricing and Promotion are
 * Parcelable, so an episode and its price can be written to a Parcel. Every field is a val, so
 * changes go through copy-based helpers that return new instances with only the given fields
 * replaced.
 */
package media.idn.norberia.presentation.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.subscription.SubscriptionPackageDataView
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.norbeRia.NorbeRiaPurchasedState

data class NorbeRiaDetailDataView(
    val id: String,
    val title: String,
    val slug: String,
    val synopsis: String?,
    val cover: String,
    val label: String?,
    val updatedAt: Long?,
    val publishAt: Long?,
    val tags: List<Tag>,
    val episodes: List<Episode>,
    val pricing: Pricing?,
    val isAdult: Boolean,
    val subscription: Subscription?,
    val viewCount: Int?,
) : IDataView {

    /**
     * Parcelize can write the pricing field only because Pricing and its nested Promotion are
     * Parcelable too; Tag and Subscription are not, so they cannot be added here as they are.
     */
    @Parcelize
    data class Episode(
        val id: String,
        val title: String,
        val slug: String,
        val part: String,
        val url: String,
        val pricing: Pricing?,
        val purchasedState: NorbeRiaPurchasedState,
        val isUnlocked: Boolean,
        val isWatched: Boolean = false,
        val isPlaying: Boolean = false,
        val isEligibleAds: Boolean = false,
    ) : IDataView, Parcelable {

        /**
         * Replaces only the purchase fields and keeps the watched, playing and ads flags.
         * isUnlocked defaults to true, so copyWithState(s) unlocks an episode even if it was
         * locked before.
         */
        fun copyWithState(
            purchasedState: NorbeRiaPurchasedState,
            isUnlocked: Boolean = true,
        ): Episode = this.copy(
            purchasedState = purchasedState,
            isUnlocked = isUnlocked
        )
    }

    data class Tag(
        val slug: String,
        val name: String
    )

    @Parcelize
    data class Pricing(
        val currency: IDNCurrency,
        val amount: Int,
        val baseAmount: Int?,
        val promotion: Promotion?
    ) : IDataView, Parcelable

    @Parcelize
    data class Promotion(
        val label: String,
        val duration: Long?,
        val remainingTime: Long,
    ) : IDataView, Parcelable

    data class Subscription(
        val isSubscribed: Boolean,
        val packages: List<SubscriptionPackageDataView>
    ): IDataView

    data class Quest(
        val name: String,
        val slug: String,
        val isCompleted: Boolean,
        val isClaimed: Boolean,
        val mission: Mission?,
    ) {
        /**
         * Declared in the body, so it is left out of equals and hashCode, but each copy reruns
         * this initializer; it is true only when the quest is both completed and claimed.
         */
        val isFinished = isCompleted && isClaimed

        data class Mission(
            val slug: String,
            val name: String,
            val description: String?,
            val isCompleted: Boolean,
            val progressGoal: Int,
            val progressCounter: Int
        ) {
            /**
             * Keeps slug, name, description and progressGoal; only completion and the counter
             * change.
             */
            fun copyWith(isCompleted: Boolean, progressCounter: Int): Mission = copy(
                isCompleted = isCompleted,
                progressCounter = progressCounter,
            )
        }

        fun copyWith(
            isClaimed: Boolean,
            isCompleted: Boolean,
            mission: Mission?,
        ): Quest = copy(
            isClaimed = isClaimed,
            isCompleted = isCompleted,
            mission = mission,
        )
    }

    /**
     * Returns a new detail sharing every other field and leaves the receiver unchanged.
     */
    fun copyWithEpisodes(episodes: List<Episode>) = this.copy(episodes = episodes)
}
