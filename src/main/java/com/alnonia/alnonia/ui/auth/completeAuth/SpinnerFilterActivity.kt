/*
 * Shows a searchable, paged picker of countries, phone codes or cities and returns the chosen
 * entry to the caller. onCreate reads the "mode" extra to pick the title and filterType, requests
 * page 1, and wires up search, scrolling and saving. Results flow through observeResults into
 * handleResult, which fills the list the adapter shows. The page, loading and searching fields are
 * shared by the scroll listener, the search watcher and handleResult.
 */
package com.alnonia.alnonia.ui.auth.completeAuth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.alnonia.alnonia.R
import com.alnonia.alnonia.R.id as ViewIds
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.data.remote.SpinnerFilterData
import com.alnonia.alnonia.models.obj.SpinnerFilter
import com.alnonia.alnonia.ui.adapter.SpinnerFilterAdapter
import com.alnonia.alnonia.ui.base.BaseActivity

class SpinnerFilterActivity : BaseActivity() {

    lateinit var viewModel: SpinnerFilterViewModel
    lateinit var spinnerFilterAdapter: SpinnerFilterAdapter
    /**
     * List passed to the adapter in onCreate; handleResult changes it in place and then notifies
     * the adapter.
     */
    private var items: ArrayList<SpinnerFilter> = arrayListOf()
    /**
     * Set in onCreate to one of the SpinnerFilterAdapter.ModeConstants values, and decides which
     * result field handleResult reads; stays 0 when no mode branch matches.
     */
    private var filterType: Int = 0
    var selectedItem: String = ""
    var page: Int = 1
    var loading = false
    /**
     * True while the pending result belongs to a search, so handleResult clears the list instead
     * of appending.
     */
    var searching = false
    var selectedFilter: SpinnerFilter? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The cast holds because onCreate installs a GridLayoutManager, which is a
            // LinearLayoutManager subclass.
            val layoutManager =
                recyclerView.layoutManager as LinearLayoutManager
            val first: Int =
                layoutManager.findFirstVisibleItemPosition()
            val total: Int = layoutManager.itemCount
            val visible: Int =
                layoutManager.childCount
            // Scroll events keep firing while a page is in flight. The loading flag blocks repeat
            // requests and is cleared in handleResult on SUCCESS, or when a request fails.
            if (!loading) {
                // Load the next page once the end of the list is reached.
                if (total - first <= visible) {
                    // Example: with 20 items, first visible position 12 and 8 children shown, 20 -
                    // 12 = 8 <= 8, so page goes from 1 to 2 and loadPage("2") runs.
                    println("End has been reached: $page")
                    setEndReached(true)
                    // Clearing searching makes the next page append to the current results.
                    searching = false
                    loading = true
                    page += 1
                    viewModel.loadPage(page.toString())
                }
            }
        }
    }

    /**
     * A search result replaces the items and a page result is appended. Only the field that
     * matches filterType is read: countries, countryCodes or cities. If that field is null,
     * nothing is added and the adapter is not notified. loading is cleared either way.
     */
    private fun handleResult(result: Resource<SpinnerFilterData>) {
        if(searching) items.clear()
        when (filterType) {
            SpinnerFilterAdapter.ModeConstants.getState() -> {
                result.data?.countries?.let {
                    items.addAll(it)
                    spinnerFilterAdapter.notifyDataSetChanged()
                }
            }
            SpinnerFilterAdapter.ModeConstants.getCode() -> {
                result.data?.countryCodes?.let {
                    items.addAll(it)
                    spinnerFilterAdapter.notifyDataSetChanged()
                }
            }
            SpinnerFilterAdapter.ModeConstants.getCity() -> {
                result.data?.cities?.let {
                    items.addAll(it)
                    spinnerFilterAdapter.notifyDataSetChanged()
                }
            }
        }
        loading = false
    }

    fun setEndReached(endReached: Boolean) {}

    /**
     * Only SUCCESS reaches handleResult. ERROR just clears loading so a later scroll can ask
     * again, and LOADING only logs.
     */
    fun observeResults() {
        viewModel.results().observe(this) { result: Resource<SpinnerFilterData> ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    // Data has been loaded successfully.
                    handleResult(result)
                    println("resultList DEBUG : " + result.data)
                }
                Resource.Status.LOADING -> {
                    println("resultList DEBUG : loading........")
                }
                Resource.Status.ERROR -> {
                    println("resultList DEBUG : Errorr " + result.message)
                    loading = false
                }
            }
        }
    }

    /**
     * Sender 0 is the only case handled: data is kept as the SpinnerFilter whose slug is returned
     * on save, category as the label, and the save button hidden in onCreate becomes visible.
     */
    override fun onItemAction(view: View, sender: Int, category: String, data: Any, position: Int) {
        super.onItemAction(view, sender, category, data, position)
        when (sender) {
            0 -> {
                selectedFilter = data as SpinnerFilter
                selectedItem = category
                findCachedView<MaterialButton>(ViewIds.btn_spinner_save).visibility = View.VISIBLE
            }
        }
    }

    // Caches looked-up views by id.
    private val viewCache = HashMap<Int, View?>()
    /**
     * getOrPut treats a stored null as absent, so an id missing from the layout is looked up again
     * on each call; the cast to T is unchecked.
     */
    fun <T: View?> findCachedView(id: Int): T = viewCache.getOrPut(id) { findViewById<T>(id) } as T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spinner_filter)
        val mode = intent.getStringExtra("mode")
        val countrySlug = intent.getStringExtra("countrySlug")
        viewModel = ViewModelProvider(this).get(SpinnerFilterViewModel::class.java)
        // Mode and the optional slug reach the view model before the first loadPage, so page 1 is
        // requested with them set.
        viewModel.mode().value = mode
        countrySlug?.let {
            viewModel.countrySlug().value = countrySlug
        }
        viewModel.loadPage(page.toString())

        findCachedView<RelativeLayout>(ViewIds.rl_spinner_back).setOnClickListener {
            finish()
        }
        when {
            mode == null -> finish()
            // "country_code" must be tested before "country", because "country_code" also contains
            // "country" and would otherwise get the Negara title and the state filterType.
            mode.contains("country_code") -> {
                findCachedView<TextView>(ViewIds.tv_spinner_title).text = "Kode Telepon"
                filterType = SpinnerFilterAdapter.ModeConstants.getCode()
            }
            mode.contains("country") -> {
                findCachedView<TextView>(ViewIds.tv_spinner_title).text = "Negara"
                filterType = SpinnerFilterAdapter.ModeConstants.getState()
            }
            mode.contains("city") -> {
                findCachedView<TextView>(ViewIds.tv_spinner_title).text = "Kota"
                filterType = SpinnerFilterAdapter.ModeConstants.getCity()
            }
        }
        findCachedView<EditText>(ViewIds.et_spinner_search).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // A non-empty edit restarts paging at page 1 and marks the request as a search. An
            // emptied field sends nothing, so the last results stay shown.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    page = 1
                    searching = true
                    loading = true
                    viewModel.search(s.toString())
                    viewModel.loadPage(page.toString())
                }
            }

        })
        findCachedView<MaterialButton>(ViewIds.btn_spinner_save).visibility = View.GONE
        // Returns the label as "selectedItem" and, when an item was picked, its slug as
        // "selectedItemSlug".
        findCachedView<MaterialButton>(ViewIds.btn_spinner_save).setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("selectedItem", selectedItem)
            selectedFilter?.let {
                resultIntent.putExtra("selectedItemSlug", it.slug)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        findCachedView<RecyclerView>(ViewIds.rv_spinner_filter).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        // Built after the mode branch so it receives the final filterType.
        spinnerFilterAdapter =
            SpinnerFilterAdapter(
                items,
                filterType, this
            )
        findCachedView<RecyclerView>(ViewIds.rv_spinner_filter).adapter =
            spinnerFilterAdapter
        findCachedView<RecyclerView>(ViewIds.rv_spinner_filter).addOnScrollListener(scrollListener)
        observeResults()
    }

}
