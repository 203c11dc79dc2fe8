/*
 * Checks the follow list search and the gold history date filter at the view model level. Each
 * test takes a view model from Koin in the started app, sends intents through handleIntent and
 * waits on currentState instead of on views. Both tests read the seeded data of the class-wide
 * backend.
 */
package media.idn.profile

import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import media.idn.navigation.FollowListPage
import media.idn.profile.presentation.gold.history.GoldHistoryIntent
import media.idn.profile.presentation.gold.history.GoldHistoryStateStatus
import media.idn.profile.presentation.gold.history.GoldHistoryViewModel
import media.idn.profile.presentation.gold.history.filter.GoldHistoryDateDataView
import media.idn.profile.presentation.profile.follow.FollowListDataView
import media.idn.profile.presentation.profile.follow.FollowListIntent
import media.idn.profile.presentation.profile.follow.FollowListViewModel
import media.idn.profile.presentation.profile.follow.FollowListViewState
import media.idn.profile.presentation.profile.follow.FollowSearchEmptyView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The rules the follow lists and the gold history rest on, in the started app on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {

    @get:Rule
    val rule = AppRunRule(backend)

    /** Runs the app until [done] holds. */
    private fun settleUntil(done: () -> Boolean) = rule.until(done)

    /**
     * Keeps only FollowListDataView rows, so the empty-search row is dropped and a search with no
     * match gives an empty list rather than null.
     */
    private fun FollowListViewModel.names(): List<String>? =
        currentState.list?.filterIsInstance<FollowListDataView>()?.map { it.name }

    @Test
    fun followListSearchKeepsTheMatchingAccountsAndSaysWhenNoneMatch() {
        rule.open()
        // The parameters are the user id and the FOLLOWER page's ordinal.
        val viewModel = rule.koin.get<FollowListViewModel> { parametersOf("user-1", FollowListPage.FOLLOWER.ordinal) }
        settleUntil { viewModel.names() != null }
        assertEquals(listOf("Budi", "Sari"), viewModel.names())

        // "SAR" matches Sari, so the search does not depend on case.
        viewModel.handleIntent(FollowListIntent.GetData("SAR", 0))
        // Waiting for Idle as well keeps the earlier list from passing the check.
        settleUntil { viewModel.currentState.status == FollowListViewState.Status.Idle && viewModel.names() != null }
        assertEquals(listOf("Sari"), viewModel.names())

        viewModel.handleIntent(FollowListIntent.GetData("nobody", 0))
        // A search with no match puts a FollowSearchEmptyView in the list.
        settleUntil { viewModel.currentState.list?.any { it is FollowSearchEmptyView } == true }
        assertEquals(emptyList<String>(), viewModel.names())
    }

    @Test
    fun goldHistoryDateFilterKeepsTheTransactionsOfTheRange() {
        rule.signIn("user-1")
        val viewModel = rule.koin.get<GoldHistoryViewModel>()
        // Idle marks the end of the first load, which returns the three seeded transactions.
        settleUntil { viewModel.currentState.state == GoldHistoryStateStatus.Idle }
        assertEquals(3, viewModel.currentState.allGoldTransactionList?.size)

        // Of the three seeded transactions, only the gift falls within these two bounds.
        viewModel.handleIntent(GoldHistoryIntent.FilterByDate(GoldHistoryDateDataView(1_700_000_150_000, 1_700_000_250_000)))
        settleUntil { viewModel.currentState.state == GoldHistoryStateStatus.Idle }
        assertEquals(listOf("Gift to streamer"), viewModel.currentState.allGoldTransactionList?.map { it.description })

        viewModel.handleIntent(GoldHistoryIntent.ResetFilters)
        settleUntil { viewModel.currentState.state == GoldHistoryStateStatus.Idle }
        // Resetting the filters brings back all three transactions.
        assertTrue(viewModel.currentState.allGoldTransactionList?.size == 3)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
