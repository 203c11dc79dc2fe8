/*
 * Holds the display data for live-stream cards as classes nested inside an IDataView marker class.
 * Room is the shared base for free and paid rooms, and it derives isScheduled from roomStatus.
 * FreeRoom and PlusRoom supply the base fields as data-class constructor parameters. PlusRoom adds
 * a quota, rewards, a Price, an optional Transaction and a ticket State. Category, Streamer, Price
 * and Transaction are plain value holders used by both room kinds.
 */
package media.idn.core.presentation.widget.live

import media.idn.core.base.IDataView
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoomStatus

class LiveCardDataView : IDataView {
  /**
   * Subclasses supply every abstract value, so callers can read the shared fields through a Room
   * reference. A null roomStatus makes isScheduled false, because only SCHEDULED matches.
   */
  abstract class Room : IDataView {
    abstract val slug: String
    abstract val roomIdentifier: String
    abstract val title: String
    abstract val category: Category
    abstract val streamer: Streamer
    abstract val liveAt: Long?
    abstract val roomStatus: LiveRoomStatus?
    abstract val playbackUrl: String?
    val isScheduled: Boolean get() = (roomStatus == LiveRoomStatus.SCHEDULED)
  }

  data class FreeRoom(
    override val slug: String,
    override val roomIdentifier: String,
    override val title: String,
    val coverUrl: String,
    override val category: Category,
    override val streamer: Streamer,
    override val liveAt: Long?,
    val scheduledAt: Long?,
    val viewCount: Int,
    override val playbackUrl: String?,
    override val roomStatus: LiveRoomStatus?
  ) : Room()

  data class Category(
    val slug: String,
    val name: String
  )

  data class Streamer(
    val uuid: String,
    val username: String,
    val name: String,
    val avatarUrl: String,
    val badgeIcon: String?
  )

  data class PlusRoom(
    override val slug: String,
    override val roomIdentifier: String,
    override val title: String,
    val coverUrl: String,
    override val category: Category,
    override val streamer: Streamer,
    override val liveAt: Long?,
    val scheduledAt: Long?,
    val viewCount: Int,
    override val playbackUrl: String?,
    override val roomStatus: LiveRoomStatus?,
    val audienceQuota: Int?,
    val expRewards: Long?,
    val price: Price,
    val transaction: Transaction?,
    val viewState: State
  ) : Room() {
    /**
     * Each paid card carries exactly one of these four ticket states, and being sealed lets a when
     * over it be exhaustive without an else branch.
     */
    sealed class State {
      data object TicketAvailable : State()
      data object TicketPurchased : State()
      data object TicketSoldOut : State()
      data object TransactionPending : State()
    }
  }

  /**
   * The amount is kept together with its currency, so equal amounts in different currencies
   * compare as different Price values.
   */
  data class Price(
    val amount: Long,
    val currency: IDNCurrency
  )

  /**
   * Pairs a transaction id with its domain status; PlusRoom holds it as nullable for rooms with no
   * transaction.
   */
  data class Transaction(
    val id: String,
    val status: LivePlusTransaction.Status
  )
}
