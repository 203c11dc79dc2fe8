/*
 * Shows two paged, searchable user lists, followers and following, for the username passed in the
 * intent, switched by a two-tab bar where position 0 is followers and position 1 is following.
 * Each list has its own page number, loading and end flags, query and backing ArrayList. Pages are
 * requested from FollowListViewModel at start, when scrolling reaches the last item, on search
 * submit or close, and on retry. Results reach two LiveData observers that feed one shared
 * handler, which appends to whichever list the response carries. Failures from either list share a
 * single error dialog whose retry reloads every list that failed.
 */
package com.alnonia.alnonia.ui.profilelistfollow

import ad.UserListAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.ui.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.alnonia.alnonia.R
import com.alnonia.alnonia.R.id as ViewIds
import com.alnonia.alnonia.models.obj.User
import io.supercharge.shimmerlayout.ShimmerLayout
import viewmodel.FollowListViewModel
import navigation.Navigator
import api.FollowResult
import com.alnonia.alnonia.data.model.Resource
import api.UserListResponse
import androidx.core.text.HtmlCompat
import dialog.ErrorDialog
import dialog.ErrorDialogCallback
import com.alnonia.alnonia.ui.widget.dialog.NotifyLoginDialog
import prefs.SessionManager
import formatter.NumberFormatter

class ProfileListFollowActivity : BaseActivity(), SearchView.OnQueryTextListener {

    /**
     * Set true when a page is requested by scrolling; while true, onLoading shows no shimmer and
     * an empty page shows no blank or not-found state, so running off the end of a list does not
     * look like an empty list.
     */
    private var followingLoading = false
    private var followersLoading = false
    /**
     * The end flags gate the scroll listeners. They are set true as soon as a request goes out, so
     * repeated onScrolled calls send no duplicate loads. A non-empty page or a failed load sets
     * them false again, and an empty page leaves them true so paging stops.
     */
    private var followingEnd = false
    private var followersEnd = false
    private var followingAdapter: UserListAdapter? = null
    private var followersAdapter: UserListAdapter? = null
    private lateinit var viewModel: FollowListViewModel
    /**
     * True while an error dialog is open, so a failure of the other list meanwhile only sets its
     * retry flag instead of opening a second dialog.
     */
    private var errorShown: Boolean = false
    private var followingRetryPending: Boolean = false
    private var followersRetryPending: Boolean = false
    /**
     * 0 means followers and 1 following, matching the tab positions; it selects the list that
     * search, close and the loading shimmer act on.
     */
    private var tabMode: Int = 0
    private var followersCount: Int = 0
    private var followingCount: Int = 0
    /**
     * Maps view ids to views already found; filled only by findCachedView.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Returns the cached view for id, or falls back to findViewById and stores a non-null hit; a
     * missing id is never cached, so it is looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    private var username: String = ""
    private var displayName: String = ""
    /**
     * Defaults to 2 when the intent has no value; refreshTab only compares it with 3 to pick
     * alternate blank-state texts.
     */
    private var fromProfile:Int = 2

    /**
     * Pages start at 1 and are passed to the view model as strings.
     */
    private var followingPage = 1
    private var followersPage = 1

    private val followingUsers = ArrayList<User>()
    private val followersUsers = ArrayList<User>()

    /**
     * searchQuery holds the query last submitted or cleared on either tab and decides blank versus
     * not-found states; followingQuery and followersQuery keep each tab's own query for restoring
     * on tab switch and for scroll and retry loads.
     */
    private var searchQuery: String = ""
    private var followingQuery: String = ""
    private var followersQuery: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_list_follow)

        initShimmer(
            findCachedView(ViewIds.layout_list_main) as LinearLayout,
            findCachedView(ViewIds.shimmer) as ShimmerLayout
        )

        // Must run first: initViewModel sends username in its first requests, and setupHeader and
        // setupTabs read the display name, counts, tabMode and fromProfile.
        readIntentExtras()
        initViewModel()
        setupHeader()
        setupTabs()
        setupRecyclerViews()
        setupSearchView()
        // The observers are registered after the adapters exist because their handlers append
        // through them; LiveData passes an already-set value to a new observer, so results posted
        // earlier still arrive.
        observeFollowing()
        observeFollowers()
    }

    private fun setupHeader() {
        (findCachedView(ViewIds.ll_back) as RelativeLayout).setOnClickListener {
            onBackPressed()
        }
        (findCachedView(ViewIds.tv_profile_name) as TextView).text = displayName
    }

    /**
     * Builds the two tabs with formatted counts from the intent, followers at position 0 and
     * following at position 1, then selects the tab given by tabMode.
     */
    private fun setupTabs() {
        (findCachedView(ViewIds.tl_profile) as TabLayout).addTab(
            (findCachedView(ViewIds.tl_profile) as TabLayout).newTab()
                .setText("${NumberFormatter.format(followersCount.toString())} Followers")
        )
        (findCachedView(ViewIds.tl_profile) as TabLayout).addTab(
            (findCachedView(ViewIds.tl_profile) as TabLayout).newTab()
                .setText("${NumberFormatter.format(followingCount.toString())} Following")
        )
        (findCachedView(ViewIds.tl_profile) as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Clears the search field before switching tabMode, swaps which list container is
            // visible, refreshes search visibility and blank texts, then restores the new tab's
            // own query; passing false to setQuery means no submit fires, so nothing reloads.
            override fun onTabSelected(tab: TabLayout.Tab) {
                (findCachedView(ViewIds.search_view) as SearchView).setQuery("", false)
                setTabMode(tab.position)
                when (tab.position) {
                    0 -> {
                        (findCachedView(ViewIds.rl_following) as RelativeLayout).visibility =
                            View.GONE
                        (findCachedView(ViewIds.rl_followers) as RelativeLayout).visibility =
                            View.VISIBLE
                        refreshTab(tab.position)
                        (findCachedView(ViewIds.search_view) as SearchView).setQuery(followersQuery, false)
                    }
                    1 -> {
                        (findCachedView(ViewIds.rl_following) as RelativeLayout).visibility =
                            View.VISIBLE
                        (findCachedView(ViewIds.rl_followers) as RelativeLayout).visibility =
                            View.GONE
                        refreshTab(tab.position)
                        (findCachedView(ViewIds.search_view) as SearchView).setQuery(followingQuery, false)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Called directly for the start mode because select() on a tab that is already selected
        // goes to onTabReselected, which does nothing; getTabAt returns null for an out-of-range
        // mode, and then no tab is selected here.
        refreshTab(tabMode) // pakai mode awal
        val tab = (findCachedView(ViewIds.tl_profile) as TabLayout).getTabAt(tabMode)
        tab?.select()

        // Runs after the tabs are added so their TextViews exist to receive the font.
        applyTypeface(findCachedView(ViewIds.tl_profile) as TabLayout)
    }

    /**
     * Each adapter wraps this activity's own ArrayList, so the addAll and clear calls elsewhere,
     * followed by notifyDataSetChanged, are what change the rows shown.
     */
    private fun setupRecyclerViews() {
        followersAdapter = UserListAdapter(followersUsers, this)
        followingAdapter = UserListAdapter(followingUsers, this)

        (findCachedView(ViewIds.rv_followers) as RecyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (findCachedView(ViewIds.rv_following) as RecyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        (findCachedView(ViewIds.rv_followers) as RecyclerView).adapter = followersAdapter
        (findCachedView(ViewIds.rv_following) as RecyclerView).adapter = followingAdapter

        (findCachedView(ViewIds.rv_following) as RecyclerView).addOnScrollListener(followingScrollListener)
        (findCachedView(ViewIds.rv_followers) as RecyclerView).addOnScrollListener(followersScrollListener)

        followingAdapter?.notifyDataSetChanged()
        followersAdapter?.notifyDataSetChanged()
    }

    /**
     * Loads the next following page once the last item is in view: 20 items, 8 children and first
     * visible position 12 give 20 - 8 = 12 <= 12, so the page goes from 1 to 2 and is loaded with
     * followingQuery. followingEnd is set before the request to block more triggers until a
     * response arrives.
     */
    private val followingScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
            if ((!followingEnd && (totalItemCount - visibleItemCount) <= pastVisibleItems)) {
                followingEnd = true
                followingLoading = true
                setFollowingPage(getFollowingPage() + 1)
                viewModel.loadFollowing(getUsername(), getFollowingPage().toString(), followingQuery)
            }
        }
    }

    /**
     * Followers counterpart of the following listener, using followersEnd, followersPage and
     * followersQuery with the same threshold check.
     */
    private val followersScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
            if ((!followersEnd && (totalItemCount - visibleItemCount) <= pastVisibleItems)) {
                followersEnd = true
                followersLoading = true
                setFollowersPage(getFollowersPage() + 1)
                viewModel.loadFollowers(getUsername(), getFollowersPage().toString(), followersQuery)
            }
        }
    }

    /**
     * Colours the SearchView's inner text field and replaces the close button's click handling
     * with a reset of the active tab.
     */
    private fun setupSearchView() {
        val searchEditText = (findCachedView(ViewIds.search_view) as SearchView)
            .findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.IDNTextSecondary))
        searchEditText.setTextColor(ContextCompat.getColor(this, R.color.IDNText))

        val closeButton = (findCachedView(ViewIds.search_view) as SearchView)
            .findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)

        // Resets only the active tab: its query is emptied, page back to 1, list cleared, end flag
        // set true so scrolling cannot load while page 1 is fetched, and page 1 requested with an
        // empty query. The field text is cleared last.
        closeButton.setOnClickListener {
            searchQuery = ""
            if (tabMode == 1) {
                followingQuery = ""
                followingPage = 1
                followingEnd = true
                followingLoading = false
                followingUsers.clear()
                followingAdapter?.notifyDataSetChanged()
                viewModel.loadFollowing(username, followingPage.toString(), searchQuery)
            } else if (tabMode == 0) {
                followersQuery = ""
                followersPage = 1
                followersEnd = true
                followersLoading = false
                followersUsers.clear()
                followersAdapter?.notifyDataSetChanged()
                viewModel.loadFollowers(username, followersPage.toString(), searchQuery)
            }
            searchEditText.text.clear()
        }

        (findCachedView(ViewIds.search_view) as SearchView).setOnQueryTextListener(this)
    }

    /**
     * Requests page 1 of both lists with an empty query as soon as the view model exists,
     * whichever tab is shown.
     */
    private fun initViewModel() {
        followingPage = 1
        viewModel = ViewModelProvider(this)[FollowListViewModel::class.java]
        viewModel.loadFollowing(username, followingPage.toString(), searchQuery)
        viewModel.loadFollowers(username, followersPage.toString(), searchQuery)
    }

    private fun observeFollowing() {
        viewModel.following.observe(this) { result ->
            when (result.status) {
                // The payload is cast to a nullable UserListResponse, so a null payload only hides
                // the shimmer and appends nothing.
                Resource.Status.SUCCESS -> handleUserResponse(result.data as UserListResponse?)
                Resource.Status.LOADING -> onLoading()
                Resource.Status.ERROR -> onFollowingError()
            }
        }
    }

    private fun observeFollowers() {
        viewModel.followers.observe(this) { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> handleUserResponse(result.data as UserListResponse?)
                Resource.Status.LOADING -> onLoading()
                Resource.Status.ERROR -> onFollowersError()
            }
        }
    }

    /**
     * Serves both observers: it hides the shimmer, then for each of the response's following and
     * followers lists that is non-null, it hides that list's blank and not-found states and
     * appends the page.
     */
    private fun handleUserResponse(response: UserListResponse?) {
        showShimmer(false)
        response?.following?.let {
            hideFollowingStates()
            appendFollowing(it)
        }
        response?.followers?.let {
            hideFollowersStates()
            appendFollowers(it)
        }
    }

    /**
     * Rolls back the page bump so a retry asks for the same page: page 3 fails and drops to 2, and
     * retryFailedLoads raises it back to 3; a failed first load goes from 1 to 0 and back to 1.
     * The retry flag is set even when a dialog is already open, so one retry covers both lists.
     * Cancelling the dialog leaves the screen.
     */
    private fun onFollowingError() {
        followingLoading = false
        followingPage--
        followingEnd = false
        followingRetryPending = true
        if (!errorShown) {
            hideFollowingStates()
            errorShown = true
            ErrorDialog(supportFragmentManager, object : ErrorDialogCallback() {
                override fun onCancel() = onBackPressed()
                override fun onRetry() {
                    retryFailedLoads()
                }
            }).show()
        }
    }

    /**
     * Clears errorShown so a later failure can show a dialog again, then for each list marked
     * pending it clears the mark, re-raises the page, closes the scroll gate and reloads with that
     * list's own query.
     */
    private fun retryFailedLoads() {
        errorShown = false
        if (followingRetryPending) {
            followingRetryPending = false
            followingEnd = true
            followingPage++
            viewModel.loadFollowing(username, followingPage.toString(), followingQuery)
        }
        if (followersRetryPending) {
            followersRetryPending = false
            followersEnd = true
            followersPage++
            viewModel.loadFollowers(username, followersPage.toString(), followersQuery)
        }
    }

    /**
     * Followers counterpart of onFollowingError, with the same page rollback and shared dialog.
     */
    private fun onFollowersError() {
        followersLoading = false
        followersPage--
        followersEnd = false
        followersRetryPending = true
        if (!errorShown) {
            hideFollowersStates()
            errorShown = true
            ErrorDialog(supportFragmentManager, object : ErrorDialogCallback() {
                override fun onCancel() = onBackPressed()
                override fun onRetry() {
                    retryFailedLoads()
                }
            }).show()
        }
    }

    /**
     * Shows the shimmer for a LOADING state only when the active tab's loading flag is false, so
     * page loads started by scrolling keep the list on screen.
     */
    private fun onLoading() {
        when {
            tabMode == 1 && !followingLoading -> {
                hideFollowingStates()
                showShimmer(true)
            }
            tabMode == 0 && !followersLoading -> {
                hideFollowersStates()
                showShimmer(true)
            }
        }
    }

    /**
     * Type 1024 toggles follow for value when a session is logged in, with userDetails cast to the
     * current follow state, and otherwise shows the login dialog. Type 1025 opens the profile
     * named by value. Other types are ignored.
     */
    override fun onItemAction(
        view: View,
        type: Int,
        value: String,
        userDetails: Any,
        position: Int
    ) {
        when (type) {
            1024 -> if (SessionManager(this).isLoggedIn()) {
                toggleFollow(value, userDetails as Boolean)
            } else {
                showLoginDialog()
            }
            1025 -> Navigator.openProfile(this, value)
        }
    }

    /**
     * An empty page marks followers as ended. When followersLoading is false, it shows the blank
     * layout if searchQuery is empty. Otherwise it shows the not-found layout, with $keyword
     * replaced by the current query in bold quotes and $category by user, parsed as HTML. A
     * non-empty page is appended and reopens the scroll gate.
     */
    fun appendFollowers(users: List<User>) {
        if (users.isEmpty()) {
            val s = getString(R.string.emptysearch_subtitle).replace(
                "\$keyword",
                "<strong>\"${(findCachedView(ViewIds.search_view) as SearchView).query}\"</strong>"
            ).replace("\$category", "user")
            if (!followersLoading && searchQuery.isEmpty()) {
                (findCachedView(ViewIds.layout_followers_blank) as ConstraintLayout).visibility =
                    View.VISIBLE
            } else if (!followersLoading) {
                (findCachedView(ViewIds.tv_error_message_followers) as TextView).text =
                    HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY)
                (findCachedView(ViewIds.layout_followers_not_found) as ConstraintLayout).visibility =
                    View.VISIBLE
            }
            followersEnd = true
        } else {
            followersUsers.addAll(users)
            followersAdapter?.notifyDataSetChanged()
            followersEnd = false
        }
    }

    /**
     * Following counterpart of appendFollowers, using the following layouts, flags and list.
     */
    fun appendFollowing(users: List<User>) {
        if (users.isEmpty()) {
            val s = getString(R.string.emptysearch_subtitle).replace(
                "\$keyword",
                "<strong>\"${(findCachedView(ViewIds.search_view) as SearchView).query}\"</strong>"
            ).replace("\$category", "user")
            if (!followingLoading && searchQuery.isEmpty()) {
                (findCachedView(ViewIds.layout_following_blank) as ConstraintLayout).visibility =
                    View.VISIBLE
            } else if (!followingLoading) {
                (findCachedView(ViewIds.tv_error_message_following) as TextView).text =
                    HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY)
                (findCachedView(ViewIds.layout_following_not_found) as ConstraintLayout).visibility =
                    View.VISIBLE
            }
            followingEnd = true
        } else {
            followingUsers.addAll(users)
            followingAdapter?.notifyDataSetChanged()
            followingEnd = false
        }
    }

    /**
     * Walks the view tree under viewGroup, setting the bold font asset on every TextView and
     * recursing into nested groups; each call, recursive ones included, loads the typeface from
     * assets again.
     */
    private fun applyTypeface(viewGroup: ViewGroup) {
        val fontPath = "fonts/PoppinsBold.ttf"
        val typeface = Typeface.createFromAsset(this.applicationContext.assets, fontPath)

        for (i in 0 until viewGroup.childCount) {
            val v = viewGroup.getChildAt(i)
            if (v is TextView) {
                v.typeface = typeface
            } else if (v is ViewGroup) {
                applyTypeface(v)
            }
        }
    }

    /**
     * isFollow is the state before the tap: true sends an unfollow and shows the unfollow success
     * toast, false shows the follow one. Only SUCCESS with a non-null FollowResult shows a toast;
     * the lists are left unchanged.
     */
    fun toggleFollow(username: String, isFollow: Boolean) {
        viewModel.toggleFollow(username, isFollow).observe(this) { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    val response = result.data as FollowResult?
                    if (response != null) {
                        if (isFollow) {
                            Toast.makeText(this, "Berhasil unfollow", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this, "Berhasil follow", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Missing extras fall back to the followers tab, empty strings, zero counts and fromProfile 2.
     */
    private fun readIntentExtras() {
        tabMode = intent.getIntExtra("list_mode", 0)
        username = intent.getStringExtra("username") ?: ""
        displayName = intent.getStringExtra("user-name") ?: ""
        followingCount = intent.getIntExtra("following", 0)
        followersCount = intent.getIntExtra("followers", 0)
        fromProfile = intent.getIntExtra("from_profile", 2)
    }

    private fun hideFollowersStates() {
        (findCachedView(ViewIds.layout_followers_blank) as ConstraintLayout).visibility = View.GONE
        (findCachedView(ViewIds.layout_followers_not_found) as ConstraintLayout).visibility =
            View.GONE
    }

    private fun hideFollowingStates() {
        (findCachedView(ViewIds.layout_following_blank) as ConstraintLayout).visibility = View.GONE
        (findCachedView(ViewIds.layout_following_not_found) as ConstraintLayout).visibility =
            View.GONE
    }

    /**
     * Shows the search view for position only when that tab's count from the intent is above zero.
     * When fromProfile is 3, the blank titles and descriptions of both lists switch to the public
     * profile strings.
     */
    private fun refreshTab(position: Int) {
        when (position) {
            0 -> (findCachedView(ViewIds.search_view) as SearchView).visibility =
                if (followersCount > 0) View.VISIBLE else View.GONE
            1 -> (findCachedView(ViewIds.search_view) as SearchView).visibility =
                if (followingCount > 0) View.VISIBLE else View.GONE
        }
        if (fromProfile == 3) {
            (findCachedView(ViewIds.tv_followers_blank_title) as TextView).text =
                getString(R.string.followers_public_profile_blank_title)
            (findCachedView(ViewIds.tv_followers_blank_desc) as TextView).text =
                getString(R.string.followers_public_profile_blank_desc)

            (findCachedView(ViewIds.tv_following_blank_title) as TextView).text =
                getString(R.string.following_public_profile_blank_title)
            (findCachedView(ViewIds.tv_following_blank_desc) as TextView).text =
                getString(R.string.following_public_profile_blank_desc)
        }
    }


    /**
     * Read and bumped by the scroll listeners to advance paging.
     */
    fun getUsername(): String = username
    fun getFollowingPage(): Int = followingPage
    fun setFollowingPage(page: Int) {
        followingPage = page
    }

    fun getFollowersPage(): Int = followersPage
    fun setFollowersPage(page: Int) {
        followersPage = page
    }

    fun getSearchQuery() = searchQuery
    /**
     * Called by onTabSelected before the containers switch, so later search and loading calls act
     * on the new tab.
     */
    fun setTabMode(mode: Int) {
        tabMode = mode
    }

    /**
     * Shown from onItemAction when a follow is tapped without a logged-in session.
     */
    fun showLoginDialog() {
        NotifyLoginDialog(supportFragmentManager, null).showDialog()
    }

    /**
     * Resets only the active tab to page 1 with an empty list and a closed scroll gate, stores the
     * query in searchQuery and in that tab's query, and requests page 1; a null query becomes
     * empty. Returning false leaves the SearchView's default submit action in place.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        if (tabMode == 1) {
            followingPage = 1
            followingEnd = true
            followingLoading = false
            followingUsers.clear()
            followingAdapter?.notifyDataSetChanged()
            searchQuery = query ?: ""
            followingQuery = searchQuery
            viewModel.loadFollowing(username, followingPage.toString(), searchQuery)
        } else if (tabMode == 0) {
            followersPage = 1
            followersEnd = true
            followersLoading = false
            followersUsers.clear()
            followersAdapter?.notifyDataSetChanged()
            searchQuery = query ?: ""
            followersQuery = searchQuery
            viewModel.loadFollowers(username, followersPage.toString(), searchQuery)
        }
        return false
    }

    /**
     * Typing alone never reloads; only submit and the close button change the lists.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }

    companion object

}
