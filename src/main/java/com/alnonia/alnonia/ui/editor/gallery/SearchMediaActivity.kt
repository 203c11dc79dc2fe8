/*
 * Lets the user search remote media by query, shows the hits in a two-column grid, and returns the
 * tapped item to the caller. Pressing the keyboard's next action asks GalleryEditorViewModel for
 * page 1. Responses arrive through a LiveData observer that is registered on the first submission,
 * then pass through showResults, which either replaces or appends to the shared items list. A
 * trailing entry named "loading" marks that another page may exist, and scrolling down to it
 * increments page and requests that page. The fields page, loading, loadMore and hasMore hold the
 * paging state, and emptying the text field resets them.
 */
package com.alnonia.alnonia.ui.editor.gallery

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.databinding.ActivityEditorSearchMediaBinding
import com.alnonia.alnonia.models.obj.MediaGallery
import com.alnonia.alnonia.models.obj.MediaGallerySearch
import com.alnonia.alnonia.models.response.MediaSearchListResp
import com.alnonia.alnonia.models.response.Result
import com.alnonia.alnonia.ui.adapter.EditorSearchMediaAdapter
import com.alnonia.alnonia.ui.base.BaseActivity
import com.alnonia.alnonia.util.hide
import com.alnonia.alnonia.util.show

class SearchMediaActivity : BaseActivity(), View.OnClickListener, EditorSearchMediaListener {

    /**
     * Copies each field of the chosen hit into a MediaGallery with randomKey left null, puts it in
     * the result intent under the key "media" with result code -2, and closes the screen.
     */
    override fun onSearchMediaSelected(mediags: MediaGallerySearch) {
        val media = MediaGallery(
            mediaId = mediags.mediaId,
            name = mediags.name,
            description = mediags.description,
            url = mediags.url,
            placeholder = mediags.placeholder,
            caption = mediags.caption,
            height = mediags.height,
            width = mediags.width,
            thumbnail = mediags.thumbnail,
            randomKey = null
        )

        val bundle = Bundle()
        bundle.putSerializable("media", media)

        setResult(-2, Intent().putExtras(bundle))
        finish()
    }
    /**
     * True while the field holds text, so a tap on the search icon clears the field instead of
     * doing nothing.
     */
    private var hasText: Boolean = false
    private lateinit var gridLayout: GridLayoutManager
    private lateinit var viewModel: GalleryEditorViewModel
    private lateinit var adapter: EditorSearchMediaAdapter
    private lateinit var listener: EditorSearchMediaListener
    private lateinit var searchEditText: EditText
    private lateinit var searchIcon: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var noDataLayout: LinearLayout
    private lateinit var noSearchText: TextView
    private lateinit var loadingBar: ProgressBar

    /**
     * loading blocks a second next-page request while one is pending; page is the 1-based page
     * number sent to the view model as a string.
     */
    private var loading: Boolean = false
    private var loadMore: Boolean = false
    private var searchSubmitted: Boolean = false
    private var _binding: ActivityEditorSearchMediaBinding? = null
    private val binding get() = _binding!!
    /**
     * The handlers below change this list in place and then call notifyDataSetChanged on the
     * adapter.
     */
    private var items: ArrayList<MediaGallerySearch> = ArrayList()
    private var hasMore = true
    private var page = 1

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivSearch -> {
                // Clearing the text fires the text watcher, which resets the paging state and
                // empties the grid; nothing happens if the field is already empty.
                if (hasText) {
                    hasText = false
                    searchEditText.setText("")
                }
            }
            R.id.ll_back -> onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityEditorSearchMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listener = this
        initView()
        setupScrollListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun initView() {
        items = ArrayList()
        viewModel = ViewModelProvider(this).get(GalleryEditorViewModel::class.java)
        gridLayout = GridLayoutManager(this, 2)
        searchEditText = findViewById(R.id.etSearch)
        searchIcon = findViewById(R.id.ivSearch)
        searchIcon.setOnClickListener(this)
        recyclerView = findViewById(R.id.recyclerView)
        noDataLayout = findViewById(R.id.llNoData)
        noSearchText = findViewById(R.id.tvSearchingText)
        loadingBar = findViewById(R.id.pbLoading)
        // The adapter gets the same list instance that the response handlers later change.
        adapter = EditorSearchMediaAdapter(this, listener, items)
        recyclerView.layoutManager = gridLayout
        recyclerView.adapter = adapter

        binding.tvNoFound.setTypeface(null, Typeface.BOLD)
        binding.llBack.setOnClickListener(this)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateClearIcon()
                // An emptied field starts over: page goes back to 1, the list and grid are
                // cleared, and hasMore is set again so the next query can page.
                if (s.toString().isEmpty()) {
                    page = 1
                    items.clear()
                    gridLayout.removeAllViews()
                    adapter.clear()
                    loadMore = false
                    hasMore = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // The first submission requests page 1 and then calls searchMedia, which shows the
                // progress bar and attaches the observer. Later submissions only reset the paging
                // state and request page 1, relying on the observer already attached.
                if (!searchSubmitted) {
                    searchSubmitted = true
                    viewModel.searchMedia(
                        page = page.toString(),
                        query = searchEditText.text.toString()
                    )
                    searchMedia()
                } else {
                    page = 1
                    loadMore = false
                    hasMore = true
                    viewModel.searchMedia(
                        page = page.toString(),
                        query = searchEditText.text.toString())
                }
                // Returning true consumes the next action so the keyboard does not move focus on.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun setupScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only a downward scroll can reach the end of the list.
                if (dy <= 0) return

                val visibleItemCount = gridLayout.itemCount
                val lastVisible = gridLayout.findLastVisibleItemPosition()

                // Fires when the last adapter position is visible, e.g. with 13 entries position
                // 12 must be on screen. It also requires that last entry to be the "loading"
                // sentinel, which the handlers append only when another page may exist.
                if (!loading && hasMore && (visibleItemCount - 1) == lastVisible) {
                    if (items.lastOrNull()?.name == "loading") {
                        loading = true
                        loadMore = true
                        page++

                        gridLayout.findViewByPosition(items.lastIndex)?.show()

                        viewModel.searchMedia(
                            page = page.toString(),
                            query = searchEditText.text.toString()
                        )
                    }
                }
            }
        })
    }

    private fun showError(message: String?){
        loadingBar.hide()
        // A failed next-page request steps page back, so scrolling to the sentinel again retries
        // the same page, and clears loading so that retry is allowed.
        if (loading) {
            loading = false
            page--
        }
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        println("DATA ERROR ")
    }

    private fun showLoading(){
        println("DATA LOADING ")
    }

    private fun showResults(model: MediaSearchListResp?) {
        loadingBar.hide()
        // The no-results panel, with the query wrapped in the quote string, appears only when the
        // list is still empty and the server sent a non-null but empty media list. A null response
        // leaves the panel hidden.
        if (items.size == 0 && model != null && model?.medias != null && model?.medias?.isEmpty()!!) {
            noDataLayout.show()
            val real: String = getString(R.string.editor_gallery_search_media_quote) + searchEditText.text + getString(
                R.string.editor_gallery_search_media_quote
            )
            noSearchText.text = real
            noSearchText.setTypeface(null, Typeface.BOLD)
        } else {
            noDataLayout.hide()
        }

        handleSearchResponse(response = model)
    }

    private fun handleSearchResponse(response: MediaSearchListResp?) {
        // `loadMore` is set by the scroll listener and reset when the field is emptied or a new
        // query is submitted. Until then every response is appended rather than replacing the
        // list.
        if (!loadMore) {
            onNewSearchResponse(response)
        } else {
            onLoadMoreResponse(response)
        }
    }


    private fun onNewSearchResponse(response: MediaSearchListResp?) {
        replaceMedias(response)
    }


    private fun onLoadMoreResponse(response: MediaSearchListResp?) {
        // A null or empty page means the end was reached, so hasMore becomes false and
        // appendMedias adds no new sentinel.
        if (response?.medias?.isEmpty() != false) {
            hasMore = false
        }

        appendMedias(response)
        adapter.notifyDataSetChanged()
    }


    private fun appendMedias(response: MediaSearchListResp?) {
        // During a next-page load the last entry is the sentinel, so it is removed before the new
        // hits go in, and loading is cleared to allow the next request.
        if (loadMore) {
            loading = false
            items.removeAt(items.size - 1)
        }

        items.addAll(response?.medias ?: arrayListOf())
        adapter.notifyDataSetChanged()

        if (hasMore) {
            items.add(MediaGallerySearch(name = "loading"))
        }
    }


    private fun replaceMedias(response: MediaSearchListResp?) {
        items.clear()

        items.addAll(response?.medias ?: arrayListOf())
        adapter.notifyDataSetChanged()

        // A sentinel follows a fresh result set only when it holds at least 9 items, the server
        // reports more than one page and hasMore is still true; e.g. 12 hits with totalPage 3 give
        // 13 entries. With a null response the list is empty, so the size test ends the check
        // before the !! is reached.
        if (items.size >= 9 && response?.totalPage!! > 1 && hasMore) {
            items.add(MediaGallerySearch(name = "loading"))
        }
    }

    private fun observeResults() {
        // Each emission carries a status. SUCCESS data is cast to MediaSearchListResp before
        // display, LOADING only logs, and ERROR passes the message on.
        viewModel.searchResult().observe(this) {
            val response = it.data

            when (it.status) {
                Result.Status.SUCCESS -> showResults(response as MediaSearchListResp?)
                Result.Status.LOADING -> showLoading()
                Result.Status.ERROR -> showError(it.message)
            }
        }
    }

    private fun searchMedia() {
        loadingBar.show()
        // When loadMore is already set, this moves to the next page and requests it; otherwise it
        // attaches the result observer.
        if (loadMore) {
            page++
            viewModel.searchMedia(
                page = page.toString(),
                query = searchEditText.text.toString()
            )
        } else {
            observeResults()
        }
    }

    fun updateClearIcon() {
        // Keeps hasText in step with the icon, which shows the delete image whenever the field has
        // at least one character.
        if (searchEditText.length() > 0) {
            hasText = true
            searchIcon.setImageResource(R.drawable.ic_deletex_black)
        } else {
            hasText = false
            // icon shown while the field is empty
            searchIcon.setImageResource(R.drawable.ic_search_media)
        }
    }
}
