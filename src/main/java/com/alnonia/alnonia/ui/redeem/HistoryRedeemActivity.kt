/*
 * Shows the user's point history in two tabs, one for the previous month and one for the current
 * month, each backed by its own PointHistoryAdapter. onCreate shows a shimmer and calls
 * loadPrevMonthHistory. Its SUCCESS calls loadThisMonthHistory, and that one's SUCCESS calls
 * setupViewPager. setupViewPager builds the tabs and the pager from the shared fields prevMonth,
 * month and the two adapters. The tab and pager listeners keep the selected tab and the visible
 * page at the same index.
 */
package com.alnonia.alnonia.ui.redeem

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.base.BaseActivity
import io.supercharge.shimmerlayout.ShimmerLayout
import points.HistoryPagerAdapter
import points.HistoryViewModel
import points.PointHistoryAdapter
import com.alnonia.alnonia.data.model.Resource

class HistoryRedeemActivity : BaseActivity() {


    /**
     * These are the tab titles. Both stay "History" when the previous-month response has no point
     * block, so both tabs then read "History".
     */
    private var prevMonth = "History"
    private var month = "History"

    private lateinit var viewModel: HistoryViewModel

    /**
     * Both adapters start empty, so a month with no point block still gets a page, just with no
     * rows.
     */
    private var prevMonthAdapter = PointHistoryAdapter(emptyList())
    private var thisMonthAdapter = PointHistoryAdapter(emptyList())
    private lateinit var adapter: HistoryPagerAdapter


    /**
     * Adds one tab per title in order, so tab 0 is the previous month and tab 1 the current month.
     * This matches the order in which setupViewPager passes the adapters to HistoryPagerAdapter.
     */
    private fun setupTabs(tabTitle1: String, tabTitle2: String) {
        val tabTitles = listOf(tabTitle1, tabTitle2)
        // Add tabs
        for (title in tabTitles) {
            val hal1 = getCachedView(R.id.tabs) as TabLayout
            val hal2 = getCachedView(R.id.tabs) as TabLayout
            val tab = hal2.newTab()
            tab.text = title
            hal1.addTab(tab)
        }

        // Apply typeface
        val rootView = getCachedView(R.id.tabs) as TabLayout
        // This runs after the loop because it only reaches TextViews that already exist; tabs
        // added later would keep the default typeface.
        applyTypefaceRecursively(rootView)
    }


    /**
     * Loads the previous month first. The current-month request starts only from this request's
     * SUCCESS, so the pager is built once both months are in. On ERROR the chain stops and the
     * shimmer stays visible.
     */
    private fun loadPrevMonthHistory(){
        val query: MutableMap<String, String> = LinkedHashMap()
        query["is_current"] = "false"
        // The observer is tied to this activity's lifecycle. LOADING and ERROR only print.
        viewModel.getHistory(query).observe(this, { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    println("SUCCESS")
                    response.data!!.point?.let {
                        // Both tab titles come from this response; the current-month request only
                        // supplies rows.
                        prevMonth = it.prevMonth!!
                        month = it.month!!
                        prevMonthAdapter = PointHistoryAdapter(it.pointHistories!!)
                    }
                    // Must stay inside SUCCESS: setupViewPager reads prevMonth, month and
                    // prevMonthAdapter, set just above when the response has a point block.
                    loadThisMonthHistory()
                }
                Resource.Status.ERROR -> {
                    println("ERROR")
                }
                Resource.Status.LOADING -> {
                    println("LOADING.......")
                }
            }
        })
    }

    /**
     * Fetches the current month with is_current set to "true" and, on SUCCESS, builds the pager.
     * The pager also needs the fields that loadPrevMonthHistory set.
     */
    private fun loadThisMonthHistory(){
        val query: MutableMap<String, String> = LinkedHashMap()
        query["is_current"] = "true"
        viewModel.getHistory(query).observe(this, { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    println("SUCCESS")
                    response.data!!.point?.let {
                        thisMonthAdapter = PointHistoryAdapter(it.pointHistories!!)
                    }
                    // A month without a point block shows as an empty page.
                    setupViewPager()
                }
                Resource.Status.ERROR -> {
                    println("ERROR")
                }
                Resource.Status.LOADING -> {
                    println("LOADING.......")
                }
            }
        })
    }


    /**
     * Tabs are created first, then the pager gets its adapter, and only then are tabs and pager
     * shown and the shimmer hidden, so the shimmer covers the screen until both exist.
     */
    fun setupViewPager() {
        // tabs setup
        setupTabs(prevMonth, month)
        // Pager Adapter
        adapter = HistoryPagerAdapter(prevMonthAdapter, thisMonthAdapter)
        val viewPager = getCachedView(R.id.viewPager) as ViewPager2
        viewPager.setAdapter(adapter)
        (getCachedView(R.id.tabs) as TabLayout).visibility = View.VISIBLE
        (getCachedView(R.id.viewPager) as ViewPager2).visibility = View.VISIBLE
        (getCachedView(R.id.ll_history_shimmer) as ShimmerLayout).visibility = View.GONE

        // Tabs Selection
        (getCachedView(R.id.tabs) as TabLayout).addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            // Tapping tab n smoothly scrolls the pager to page n.
            override fun onTabSelected(tab: TabLayout.Tab) {
                (getCachedView(R.id.viewPager) as ViewPager2).setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // viewpager change listener
        (getCachedView(R.id.viewPager) as ViewPager2).registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                println("Selected_Page onPageScrolled ${position}")

            }

            // Swiping to page n selects tab n. Together with onTabSelected, this keeps tab and
            // page in step in both directions.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tabPage = (getCachedView(R.id.tabs) as TabLayout).getTabAt(position)
                tabPage?.select()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any getCachedView call, because before the layout is set findViewById
        // finds nothing.
        setContentView(R.layout.activity_history_redeem)

        (getCachedView(R.id.ll_back) as RelativeLayout).setOnClickListener { onBackClick() }
        // The ViewModel is scoped to this activity, so the same HistoryViewModel survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        (getCachedView(R.id.ll_history_shimmer) as ShimmerLayout).visibility = View.VISIBLE

        loadPrevMonthHistory()

    }

    private fun onBackClick() { finish() }

    /**
     * Walks the view tree depth first and sets the bold asset font on every TextView below vg. A
     * child that is neither a TextView nor a ViewGroup is skipped. The font is loaded from assets
     * again on every call, including each recursive one.
     */
    protected fun applyTypefaceRecursively(vg: ViewGroup) {
        val typeface = Typeface.createFromAsset(applicationContext.assets, "fonts/PoppinsBold.ttf")
        val count = vg.childCount
        for (i in 0 until count) {
            val child = vg.getChildAt(i)
            if (child is TextView) {
                child.typeface = typeface
            } else if (child is ViewGroup) {
                applyTypefaceRecursively(child)
            }
        }
    }


    // Caching

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Returns the view for id from viewCache, or from findViewById on the first request. An id
     * that is not in the layout returns null and is searched again on the next call.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // only views that were found are cached
            if (view != null)
                viewCache[id] = view
        }

        return view
    }
}
