/*
 * Shows a two-column grid of media for the editor to pick from, filtered by a gallery chosen in a
 * drop-down, and returns the picked media to the calling activity as a result. onCreate builds the
 * views, asks the view model for page 1 of media and galleries, then observes the view model's
 * media and folder results. Each Result is routed by status to a loading, error or success
 * handler. Media pages are appended when the grid scrolls onto a trailing "loading" placeholder
 * item, and gallery pages are fetched one after another until totalPage is reached. Flags set by
 * callbacks make onResume reload the media, the galleries or both.
 */
package com.alnonia.alnonia.ui.editor.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.alnonia.alnonia.R
import com.alnonia.alnonia.databinding.ActivityEditorGalleryBinding
import com.alnonia.alnonia.models.obj.Galleries
import com.alnonia.alnonia.models.obj.MediaGallery
import com.alnonia.alnonia.models.response.GalleryListResponse
import com.alnonia.alnonia.models.response.MediaListResp
import com.alnonia.alnonia.models.response.Result
import com.alnonia.alnonia.ui.adapter.EditorGalleryAdapter
import com.alnonia.alnonia.ui.adapter.EditorGalleryFolAdapter
import com.alnonia.alnonia.ui.base.BaseActivity
import com.alnonia.alnonia.util.hide
import com.alnonia.alnonia.util.show

/**
 * Acts as its own EditorGalleryListener; onCreate stores this in listener, and that value is
 * handed to the media adapter.
 */
class EditorGalleryActivity : BaseActivity(), EditorGalleryListener, View.OnClickListener {

    private lateinit var adapter: EditorGalleryAdapter
    lateinit var adapterat: EditorGalleryFolAdapter
    private lateinit var gridLayout: GridLayoutManager
    private lateinit var listener: EditorGalleryListener
    private lateinit var viewModel: GalleryEditorViewModel
    private lateinit var toolbar: ConstraintLayout
    private lateinit var toolbarSelected: ConstraintLayout

    /**
     * Set in onCreate and cleared in onDestroy; getBinding throws through !! if it is read outside
     * that window.
     */
    private var binding: ActivityEditorGalleryBinding? = null
    private val getBinding: ActivityEditorGalleryBinding
        get() = binding!!

    /**
     * initView swaps in a fresh list before passing it to EditorGalleryAdapter, and after that the
     * class only mutates this list in place and then calls notifyDataSetChanged.
     */
    private var medias = arrayListOf<MediaGallery>()
    private var galleries = arrayListOf<Galleries>()
    private var selectedMedias = arrayListOf<MediaGallery>()

    /**
     * Becomes true on the first scroll-triggered load. It makes responses append rather than
     * replace, and showLoading skips the shimmer while it is set.
     */
    private var isPaginating: Boolean = false
    /**
     * Cleared when a later page comes back with null or empty medias, which stops both the
     * placeholder and the scroll trigger.
     */
    private var hasMorePages: Boolean = true
    /**
     * Blocks a second scroll request while a page is in flight; onMediaPageLoaded clears it.
     */
    private var isLoadingMore: Boolean = false
    private var isGalleryPaging = false

    /**
     * needsRefresh is set by onSelectionCleared and needsReset by onAddMediaClicked and the search
     * button; onResume consumes and clears both.
     */
    private var needsRefresh: Boolean = false
    private var needsReset: Boolean = false

    /**
     * Defaults to "all". It becomes an empty string when the chosen gallery has no randomKey.
     */
    var galleryKey = "all"
        private set

    private var galleryPage = 1
    private var mediaPage = 1
    private var totalGalleryPages = 1
    private var isDropDownShown: Boolean = false
    private var canLoadGalleries: Boolean = true

    data class FilterGalleryby(
            var id: Int = 0,
        var filter: String,
    )

    /**
     * From onCreate, isGalleryPaging is still false, so this registers the folder observer;
     * otherwise it bumps mediaPage and requests that folder page.
     */
    private fun loadGalleries() {
        if (isGalleryPaging) {
            mediaPage += 1
            viewModel.fetchGalleryFolder(mediaPage.toString())
        } else {
            viewModel.folderResult().observe(this) { dispatchGalleryResult(it) }
        }
    }

    /**
     * SUCCESS casts data to GalleryListResponse; any other status falls through with no action.
     */
    private fun dispatchGalleryResult(result: Result) {
        when (result.status) {
            Result.Status.SUCCESS -> showGalleries(result.data as GalleryListResponse?)
            Result.Status.LOADING -> logGalleryLoading()
            Result.Status.ERROR -> logGalleryError(result.message)
            else -> { }
        }
    }

    private fun loadMediaPage() {
        if (isPaginating) {
            mediaPage += 1
            viewModel.loadMedia(mediaPage.toString(), galleryKey)
        } else {
            viewModel.mediaResult().observe(this) { dispatchMediaResult(it) }
        }
    }

    private fun dispatchMediaResult(result: Result) {
        when (result.status) {
            Result.Status.SUCCESS -> showMedia(result.data as MediaListResp?)
            Result.Status.LOADING -> showLoading()
            Result.Status.ERROR -> showError(result.message)
            else -> { }
        }
    }

    /**
     * The placeholder added after the previous page is removed first, so it stays last. For
     * example, 10 items plus the placeholder is 11; a page of 9 removes it (10), adds 9 (19), then
     * re-adds it if hasMorePages holds (20).
     */
    private fun appendMedias(response: MediaListResp?) {
        if (isPaginating) {
            // drop the trailing "loading" placeholder before appending the next page
            medias.removeAt(medias.size - 1)
            medias.addAll(response?.medias?.toMutableList() ?: arrayListOf())
        } else {
            medias.addAll(response?.medias?.toMutableList() ?: arrayListOf())
        }
        adapter.notifyDataSetChanged()
        if (hasMorePages) {
            val loading = MediaGallery().apply {
                name = "loading"
            }
            medias.add(loading)
        }
    }

    /**
     * Because the list has just been cleared, the size check always passes, so index 0 always
     * holds a blank MediaGallery ahead of the fetched items.
     */
    private fun replaceMedias(response: MediaListResp?) {
        medias.clear()
        if (medias.size == 0)
            medias.add(MediaGallery())
        medias.addAll(response?.medias?.toMutableList() ?: arrayListOf())
        adapter.notifyDataSetChanged()
        // The placeholder is added only when there are at least 9 entries, blank included, and
        // more than one page exists. For example, blank plus 12 media is 13 with totalPage 3, so
        // the placeholder lands at index 13.
        if (medias.size >= 9) {
            if (response?.totalPage!! > 1 && hasMorePages) {
                val loading = MediaGallery().apply {
                    name = "loading"
                }
                medias.add(loading)
            }
        }
    }

    private fun handleMediaResponse(response: MediaListResp?) {
        if (!isPaginating) {
            onMediaFirstPage(response)
        } else {
            onMediaPageLoaded(response)
        }
    }

    private fun handleGalleryResponse(data: GalleryListResponse?) {
        if (!isGalleryPaging) {
            replaceGalleries(data)
        } else {
            appendGalleries(data)
        }
    }

    /**
     * Drops the first entry of each later page before adding the rest, then keeps chaining
     * requests while totalPage exceeds galleryPage. With totalPage 3: page 2 arrives with
     * galleryPage 2, so its entries are added and page 3 is requested. Page 3 then stops, since 3
     * > 3 is false.
     */
    private fun appendGalleries(data: GalleryListResponse?) {
        if (data?.totalPage!! > galleryPage) {
            // The cast assumes the response holds an ArrayList, and removeAt changes that response
            // list directly.
            val list = data.galleries as ArrayList<Galleries>
            list.removeAt(0)
            galleries.addAll(list)
            galleryPage++
            viewModel.fetchGalleryFolder(galleryPage.toString())
        } else {
            val list = data.galleries as ArrayList<Galleries>
            list.removeAt(0)
            galleries.addAll(list)
        }
        adapterat.notifyDataSetChanged()
    }

    /**
     * Rebuilds the list with a local "all" entry at index 0, which resetGallery and onResume match
     * via galleryKey "all", followed by the server's galleries.
     */
    private fun replaceGalleries(data: GalleryListResponse?) {
        data?.totalPage?.let { totalGalleryPages = it }
        galleries.clear()

        galleries.add(Galleries().apply {
            name = getString(R.string.text_all_image)
            description = "Default All Gallery"
            randomKey = "all"
        })
        galleries.addAll(data!!.galleries!!)
        adapterat.notifyDataSetChanged()

        // With more than one page, this switches to paging mode, so the next response goes to
        // appendGalleries, and requests page 2.
        if (data.totalPage != null) {
            if (totalGalleryPages > 1) {
                isGalleryPaging = true
                galleryPage++
                viewModel.fetchGalleryFolder(galleryPage.toString())
            }
        }
    }

    /**
     * A null or empty medias list ends pagination. isLoadingMore is cleared so a later scroll can
     * trigger the next page.
     */
    private fun onMediaPageLoaded(response: MediaListResp?) {
        if (response?.medias != null) {
            if (response.medias?.size == 0) {
                hasMorePages = false
            }
        } else {
            hasMorePages = false
        }
        appendMedias(response)
        adapter.notifyDataSetChanged()
        isLoadingMore = false
    }

    private fun onMediaFirstPage(response: MediaListResp?) {
        replaceMedias(response)
    }

    /**
     * Must run before setupViewModel and the observers, because the result handlers use adapter
     * and adapterat.
     */
    private fun initView() {
        gridLayout = GridLayoutManager(this, 2)
        medias = arrayListOf()
        toolbar = findViewById(R.id.clToolbar)
        toolbarSelected = findViewById(R.id.clToolbarSelect)
        getBinding.bRetry.setOnClickListener(this)
        getBinding.bSettings.setOnClickListener(this)
        getBinding.llClose.setOnClickListener(this)
        getBinding.rlChooseAll.setOnClickListener(this)
        getBinding.llTrash.setOnClickListener(this)
        adapter = EditorGalleryAdapter(this, listener, medias)

        getBinding.recyclerView.layoutManager = gridLayout
        getBinding.recyclerView.adapter = adapter
        getBinding.llBack.setOnClickListener(this)
        getBinding.llSearch.setOnClickListener(this)

        adapterat = EditorGalleryFolAdapter(
                this,
            R.layout.item_filter_gallery_by,
            galleries
        )


        getBinding.acTvSource.setAdapter(adapterat)
        // With threshold 0, the drop-down can show every gallery without any typed text.
        getBinding.acTvSource.threshold = 0
        getBinding.acTvSource.setOnItemClickListener { parent, view, position, id ->
            this.onFilterItemSelected(parent, view, position, id) }
        getBinding.acTvSource.setOnClickListener { this.onDropDownClick(it) }
        getBinding.acTvSource.dropDownAnchor
    }

    /**
     * Visibility is tracked in isDropDownShown, not read from the view, so every show or dismiss
     * should go through here.
     */
    private fun toggleDropDown() {
        if (isDropDownShown) {
            isDropDownShown = false
            getBinding.acTvSource.dismissDropDown()
        } else {
            isDropDownShown = true
            getBinding.acTvSource.showDropDown()
        }
    }

    private fun updateToolbar() {
        if (selectedMedias.size > 0) {
            toolbar.hide()
            toolbarSelected.show()
            // For example, three selected items read "3 item".
            getBinding.tvNumberOfItem.text = "${selectedMedias.size} item"

        } else if (selectedMedias.size == 0) {
            toolbarSelected.hide()
            toolbar.show()
            getBinding.tvNumberOfItem.text = "0 item"
        }
    }

    /**
     * Triggers only on downward scrolls, when the last visible position equals itemCount − 1 and
     * that last item is the "loading" placeholder. For example, with 20 items and position 19
     * visible, the next mediaPage is requested. Setting isPaginating makes the response append.
     */
    private fun setupScrollListener() {
        getBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy <= 0) return
                val totalItemCount = gridLayout.itemCount
                val lastVisibleItemPosition = gridLayout.findLastVisibleItemPosition()

                if (!isLoadingMore && hasMorePages && totalItemCount - 1 == lastVisibleItemPosition) {
                    if (medias.lastOrNull()?.name == "loading") {
                        isLoadingMore = true
                        isPaginating = true
                        mediaPage++
                        gridLayout.findViewByPosition(medias.lastIndex)?.show()
                        viewModel.loadMedia(mediaPage.toString(), galleryKey)
                    }
                }
            }
        })
    }

    /**
     * Resets every media paging flag and clears the grid before requesting page 1 for the chosen
     * gallery.
     */
    private fun onFilterItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val item = parent.adapter.getItem(position) as Galleries?
        getBinding.acTvSource.setText(item?.name)
        hasMorePages = true
        isLoadingMore = false
        isPaginating = false
        mediaPage = 1
        medias.clear()
        adapter.reset()
        // A null randomKey interpolates to the text "null", which is mapped to an empty key here.
        if ("${item?.randomKey}" == "null") {
            galleryKey = ""
            viewModel.loadMedia(mediaPage.toString(), "")
        }else{
            galleryKey = "${item?.randomKey}"
            viewModel.loadMedia(mediaPage.toString(), "${item?.randomKey}")

        }
        toggleDropDown()

    }

    private fun onDropDownClick(view: View) {
        toggleDropDown()
    }

    /**
     * Issues the page-1 requests for media ("all") and folders before onCreate attaches the
     * observers in loadGalleries and loadMediaPage.
     */
    private fun setupViewModel() {
        viewModel = ViewModelProvider(this).get(GalleryEditorViewModel::class.java)
        viewModel.loadMedia("1",galleryKey)
        viewModel.fetchGalleryFolder("1")
    }

    /**
     * Hides the shimmer, search, spinner and grid, and shows the error layout.
     */
    private fun showError(message: String?) {
        println(message)
        getBinding.shimmer.stopShimmerAnimation()
        getBinding.shimmer.hide()
        getBinding.llSearch.hide()
        getBinding.clGallery.show()
        getBinding.rlErrorMain.show()
        getBinding.rlSpinner.hide()
        getBinding.recyclerView.hide()
    }

    private fun logGalleryError(message: String?) {
        println("GALLERY ERROR ")
    }

    /**
     * Returns early during pagination, so later pages load without hiding the grid.
     */
    private fun showLoading() {
        if (isPaginating) return
        getBinding.clGallery.hide()
        getBinding.shimmer.show()
        getBinding.shimmer.startShimmerAnimation()
    }

    private fun logGalleryLoading() {
        println("GALLERY LOADING ")
    }

    /**
     * Runs both onResume branches in a single pass: media reset to "all" page 1, and galleries
     * refetched from page 1 with paging off.
     */
    private fun resetGallery() {
        needsReset = false
        hasMorePages = true
        isLoadingMore = false
        isPaginating = false
        mediaPage = 1
        medias.clear()
        adapter.reset()
        galleryKey = "all"
        getBinding.acTvSource.setText(getString(R.string.text_all_image))
        viewModel.loadMedia(mediaPage.toString(), galleryKey)
        needsRefresh = false
        canLoadGalleries = true
        isGalleryPaging = false
        galleries.clear()
        adapterat.notifyDataSetChanged()
        galleryPage = 1
        viewModel.fetchGalleryFolder(galleryPage.toString())
    }

    private fun showMedia(response: MediaListResp?) {
        getBinding.shimmer.stopShimmerAnimation()
        getBinding.shimmer.hide()
        getBinding.llSearch.show()
        getBinding.clGallery.show()

        getBinding.rlErrorMain.hide()
        getBinding.rlSpinner.show()

        getBinding.recyclerView.show()
        handleMediaResponse(response)
    }

    private fun showGalleries(data: GalleryListResponse?) {
        handleGalleryResponse(data)
    }

    /**
     * Puts the media into the result both as a Serializable and as Gson JSON. It also passes
     * through the mediaPosition extra this activity was started with.
     */
    private fun finishWithMedia(media: MediaGallery, mediaPosition: String?) {
        val returnIntent = Bundle()
        returnIntent.putSerializable("media", media)
        returnIntent.putString("image_media", Gson().toJson(media))
        setResult(
            Activity.RESULT_OK,
            Intent().putExtras(returnIntent)
                .putExtra("mediaPosition", mediaPosition)
        )
        finish()
    }

    override fun onSelectionCleared() {
        needsRefresh = true
    }

    /**
     * remove relies on MediaGallery equality to find the entry that was added when the item was
     * checked.
     */
    override fun onMediaChecked(media: MediaGallery, con: Boolean, position: Int) {
        adapter.setChecked(con,position)
        if (con) {
            selectedMedias.add(media)
            updateToolbar()
        } else {
            selectedMedias.remove(media)
            updateToolbar()
        }
    }

    override fun onAddMediaClicked() {
        needsReset = true
    }

    override fun onMediaClicked(media: MediaGallery) {
        finishWithMedia(media, intent.getStringExtra("mediaPosition"))
    }

    /**
     * Request code 2 matches the search activity started in onClick. Only result code -2 is
     * treated as carrying a media, which is then returned to this activity's caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (resultCode == -2) {
                val media = data?.extras?.getSerializable("media") as MediaGallery
                finishWithMedia(media, intent.getStringExtra("mediaPosition"))
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_back -> onBackPressed()
            // Sets needsReset so that, on return, onResume reloads the grid for "all".
            R.id.llSearch -> {
                needsReset = true
                startActivityForResult(Intent(this, SearchMediaActivity::class.java), 2)
            }
            R.id.llClose -> {
            }
            R.id.rlChooseAll -> {
            }
            R.id.llTrash -> {
            }
            R.id.bRetry -> resetGallery()
            R.id.bSettings -> {
                val intent = Intent(Settings.ACTION_SETTINGS)
                startActivity(intent)
            }
        }
    }


    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // binding must be inflated before initView reads getBinding. listener must also be
        // assigned before initView, because it is passed to the media adapter.
        super.onCreate(savedInstanceState)
        binding = ActivityEditorGalleryBinding.inflate(layoutInflater)
        setContentView(getBinding.root)
        listener = this

        initView()
        setupViewModel()
        setupScrollListener()

        loadGalleries()
        loadMediaPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null

    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 of the "all" gallery with every media paging flag reset.
        if (needsReset) {
            needsReset = false
            hasMorePages = true
            isLoadingMore = false
            isPaginating = false
            mediaPage = 1
            medias.clear()
            adapter.reset()
            galleryKey = "all"
            getBinding.acTvSource.setText(getString(R.string.text_all_image))
            viewModel.loadMedia(mediaPage.toString(), galleryKey)
        }

        // Clears isGalleryPaging so the first folder response replaces the list instead of
        // appending to it.
        if (needsRefresh) {
            needsRefresh = false
            canLoadGalleries = true
            isGalleryPaging = false
            galleries.clear()
            adapterat.notifyDataSetChanged()
            galleryPage = 1
            viewModel.fetchGalleryFolder(galleryPage.toString())
        }
    }
    // endregion
}
