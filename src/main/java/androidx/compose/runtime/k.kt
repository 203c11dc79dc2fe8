/*
 * Implements a multi-purpose one-argument function object in which tag picks one of nine branches,
 * and two captured objects plus one captured Int are cast to whatever that branch needs. Branch 0
 * prunes entries from an invalidation map whose stored Int differs from the captured one, updating
 * the composition's scope maps along the way. The other branches bridge to app code: a SQLite
 * insert, a room click handler, immutable view-state copies, resuming a gold top-up purchase, and
 * quiz answer submission. Nothing is kept in this object between calls beyond the captured values.
 */
package androidx.compose.runtime

import android.content.ContentValues
import androidx.collection.MutableObjectIntMap
import androidx.compose.runtime.collection.ScopeMap
import androidx.sqlite.db.SupportSQLiteDatabase
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalView
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.live.presentation.gift.GiftsDataView
import media.idn.live.presentation.gift.GiftsViewState
import media.idn.news.presentation.home.NewsHomeViewState
import media.idn.profile.eventTracker.TopUpGoldTracker
import media.idn.profile.presentation.gold.topup.TopUpGoldFragment
import media.idn.quiz.presentation.detail.QuizDetailIntent
import media.idn.quiz.presentation.detail.QuizDetailViewModel
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.NorbeRiaEpisodeDataView
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState

// Shared lambda body; [tag] selects which behaviour runs on the captured values.
class k(
    val capturedFirst: Any?, val capturedSecond: Any?, val capturedInt: Int, val tag: Int
) : (Any?) -> Any? {

    /**
     * Secondary constructor that takes the Int second; it only reorders arguments, so both forms
     * build identical objects.
     */
    constructor(capturedFirst: Any?, capturedInt: Int, capturedSecond: Any?, tag: Int) :
        this(capturedFirst, capturedSecond, capturedInt, tag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any tag outside 0 to 7 falls to the final branch.
        when (tag) {
            0 -> {
                val replacementScope = capturedFirst as RecomposeScopeImpl
                val invalidations = capturedSecond as MutableObjectIntMap<Any>
                val composition = p1 as Composition
                
                // Pruning runs only when the scope's e equals capturedInt, the captured map equals
                // the scope's f, and the composition is a CompositionImpl; otherwise the call
                // returns Unit with nothing changed.
                if (replacementScope.e == capturedInt) {
                    if (invalidations == replacementScope.f) {
                        if (composition is CompositionImpl) {
                            // Walk the occupied slots and drop entries recorded with another token.
                            val metadata = invalidations.a
                            // size is the last group index to scan: a metadata array of length 1
                            // gives -1 and skips the loop, while length 3 scans groups 0 and 1.
                            val size = metadata.size - 2
                            if (size >= 0) {
                                for (i in 0..size) {
                                    val slot = metadata[i]
                                    val inverted = slot.inv()
                                    
                                    // A group whose masked bits equal exactly the compared
                                    // constant is skipped whole; otherwise its bytes are examined
                                    // one by one.
                                    if (((inverted shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                        // Non-final groups hold 8 entries; for the final one i -
                                        // size is 0, its inverse is -1, and -1 ushr 31 is 1, so 8
                                        // - 1 gives 7.
                                        val slots =
                                            if (i == size) 8 - ((i - size).inv() ushr 31) else 8
                                        
                                        var mask = slot
                                        for (j in 0 until slots) {
                                            // Each byte of mask is one entry, lowest first; only
                                            // bytes below 128 are handled, and the entry's array
                                            // index is i*8 + j, so group 2, byte 3 gives 19.
                                            if ((mask and 255L) < 128L) {
                                                val index = (i shl 3) + j
                                                val instance = invalidations.b[index]
                                                val specificSlot = invalidations.c[index]
                                                // Entries whose stored Int matches capturedInt are
                                                // kept; every other one goes through the ScopeMap
                                                // and derived-state steps and then invalidations.e
                                                // at its index.
                                                val shouldDelete = specificSlot != capturedInt
                                                
                                                if (shouldDelete) {
                                                    ScopeMap.b(composition.g, instance, replacementScope)
                                                    if (instance is DerivedState<*>) {
                                                        val derivedState = instance as DerivedState<*>
                                                        // ScopeMap.c on composition.j runs only when
                                                        // composition.g.a returns false for the derived
                                                        // state; the g?.i call is skipped when the scope's g
                                                        // is null.
                                                        if (!composition.g.a(derivedState)) {
                                                            ScopeMap.c(
                                                                composition.j, derivedState
                                                            )
                                                        }
                                                        replacementScope.g?.i(instance)
                                                    }
                                                }
                                                
                                                if (shouldDelete) {
                                                    invalidations.e(index)
                                                }
                                            }
                                            // The shift brings the next byte into the low 8 bits;
                                            // since only the low byte is tested, sign bits shifted
                                            // in do not matter.
                                            mask = mask shr 8
                                        }
                                        
                                        // A short group can only be the final one, so leaving here
                                        // ends the scan; the i == size check below ends it when
                                        // the final group was skipped by the pattern test.
                                        if (slots != 8) break
                                    }
                                    if (i == size) break
                                }
                            }
                        }
                    }
                }
                return Unit
            }

            1 -> {
                val name = capturedFirst as String
                val values = capturedSecond as ContentValues
                // capturedInt is passed as the conflict-algorithm argument of
                // SupportSQLiteDatabase.insert, and the returned row id becomes the branch result.
                val result = (p1 as SupportSQLiteDatabase).insert(name, capturedInt, values)
                return result
            }

            2 -> {
                // Forwards the captured view, plus room, Int and clicked room to the static
                // handler and returns whatever it returns.
                val result = LivePlusHorizontalView.onRoomClick(
                    capturedFirst as LivePlusHorizontalView,
                    capturedSecond as LiveCardDataView.PlusRoom,
                    capturedInt,
                    p1 as LiveCardDataView.Room
                )
                return result
            }

            3 -> {
                val gifts = capturedSecond as ArrayList<GiftsDataView.Gift>
                val data = p1 as GiftsViewState
                // copy keeps every other field of the state; only announcement, current gift
                // position and gift list are replaced.
                val result = data.copy(
                    announcement = (capturedFirst as GiftsDataView.Announcement), 
                    currentGiftPosition = capturedInt, 
                    gifts = gifts
                )
                return result
            }

            4 -> {
                // totalItem is read from the same list stored as news, so 12 items give totalItem
                // 12; headline and error are reset to null.
                val result = (p1 as NewsHomeViewState).copy(
                    statusPullToRefresh = (capturedSecond as NewsHomeViewState.Status.PullToRefreshSuccess), 
                    totalChecked = capturedInt, 
                    totalItem = (capturedFirst as ArrayList<*>).size, 
                    news = (capturedFirst as ArrayList<out Any>),
                    headline = null,
                    error = null
                )
                return result
            }

            5 -> {
                val fragment = capturedFirst as TopUpGoldFragment
                val transaction = capturedSecond as PaymentTransaction
                val newTransaction = p1 as PaymentTransaction
                
                // binding!! throws NullPointerException when the binding is null, before any
                // tracking or resuming; otherwise the button enters progress, the event records
                // the captured transaction with the Int, and only then is the transaction from p1
                // resumed.
                fragment.binding!!.btnBuy.setInProgress(true)
                IDNFirebaseAnalytics.trackEvent(
                    TopUpGoldTracker.ClickResumeBuy(transaction, capturedInt)
                )
                fragment.resumeTransaction(newTransaction)
                return Unit
            }

            6 -> {
                val episodes = capturedSecond as ArrayList<NorbeRiaEpisodeDataView>
                val state = p1 as NorbeRiaPlayerViewState
                
                // Returns a copy marked Success with the captured detail, episodes and gold
                // amount, leaving every other field as it was.
                return state.copy(
                    dataView = (capturedFirst as NorbeRiaDetailDataView), 
                    visibleEpisodes = episodes, 
                    status = NorbeRiaPlayerViewState.Status.Success, 
                    gold = capturedInt
                )
            }

            7 -> {
                val options = capturedSecond as List<String>
                // p1 must be an Int question id; the captured Int becomes startTime and the
                // captured list the choices.
                val intent = QuizDetailIntent.SubmitChoice(
                    startTime = capturedInt, questionId = p1 as Int, choices = options
                )
                (capturedFirst as QuizDetailViewModel).processIntent(intent)
                return Unit
            }

            else -> {
                val options = capturedSecond as ArrayList<String>
                // Same submission as branch 7, except the choices are cast to ArrayList, so any
                // other List implementation here throws ClassCastException.
                val intent = QuizDetailIntent.SubmitChoice(
                    startTime = capturedInt, questionId = p1 as Int, choices = options
                )
                (capturedFirst as QuizDetailViewModel).processIntent(intent)
                return Unit
            }
        }
    }
}
