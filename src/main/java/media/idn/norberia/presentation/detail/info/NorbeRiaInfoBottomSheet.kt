/*
 * Shows a series' cover, title, tags, view count and a two-tab pager of synopsis and episodes in a
 * bottom sheet. newInstance packs the series into arguments, onCreate unpacks them into fields,
 * and onViewCreated binds those fields and builds the pager and its tabs. The binding exists only
 * between onCreateView and onDestroyView.
 */
package media.idn.norberia.presentation.detail.info

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import media.idn.core.extension.number.formatPrettyNumber
import media.idn.norberia.R
import media.idn.norberia.databinding.BottomsheetNorbeRiaInfoBinding
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.info.NorbeRiaInfoAdapter.Tab

internal class NorbeRiaInfoBottomSheet : BottomSheetDialogFragment() {
    /**
     * Caps the sheet at three quarters of the screen and opens it fully; on a 2400 px tall screen
     * both peek and max height become 1800 px. The cast holds because BottomSheetDialogFragment
     * builds a BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        val screenHeight = resources.displayMetrics.heightPixels
        val peekHeight = (screenHeight * 0.75f).toInt()
        with(bottomSheetDialog.behavior) {
            this.peekHeight = peekHeight
            maxHeight = peekHeight
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    /**
     * Set to null in onDestroyView so the fragment does not keep the old view tree; the !! reads
     * rely on running inside the view's lifetime.
     */
    private var binding: BottomsheetNorbeRiaInfoBinding? = null

    /**
     * These lateinit fields are set only when arguments exist, so the sheet must be made through
     * newInstance before its view is bound.
     */
    private lateinit var coverUrl: String
    private lateinit var title: String
    private lateinit var tags: String
    private var viewCount: Int? = null
    private var currentEpisode: Int = 0
    private var selectedTab: Tab? = null
    private var episodes: List<NorbeRiaDetailDataView.Episode> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            coverUrl = it.getString(COVER_URL, "")
            title = it.getString(TITLE, "")
            tags = it.getString(TAGS, "")
            // getInt yields 0 when the key is missing, so after this viewCount is never null.
            viewCount = it.getInt(VIEW_COUNT)
            currentEpisode = it.getInt(CURRENT_EPISODE, 0)
            // API 33 adds typed getters; older versions use the deprecated ones with a cast.
            selectedTab = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(TAB_SELECTED, Tab::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(TAB_SELECTED) as? Tab
            }
            episodes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(EPISODE_LIST, NorbeRiaDetailDataView.Episode::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<NorbeRiaDetailDataView.Episode>(EPISODE_LIST)
            } ?: emptyList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            BottomsheetNorbeRiaInfoBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val infoAdapter = NorbeRiaInfoAdapter(
            fragment = this,
            episodes = episodes,
            currentEpisode = currentEpisode
        )
        binding!!.run {
            pager.apply {
            // Coil loads the cover straight into the thumbnail, using the same placeholder while
            // loading, on error and when the data is null.
            val coverRequest = ImageRequest.Builder(ivMovieThumbnail.context)
                .data(coverUrl)
                .target(ivMovieThumbnail)
                .placeholder(R.drawable.placeholder_image_small)
                .error(R.drawable.placeholder_image_small)
                .fallback(R.drawable.placeholder_image_small)
                .build()
            Coil.imageLoader(ivMovieThumbnail.context).enqueue(coverRequest)
            movieSubtitle.text = title
            viewCount?.let {
                movieDuration.text = it.formatPrettyNumber()
            }
            movieTitle.text = tags

                // Swiping is turned off, so pages change only through the tabs or currentItem.
                isUserInputEnabled = false
                adapter = infoAdapter
                // Finds the page by its title; for EPISODE the title is the second entry, which
                // gives page 1.
                selectedTab?.let { tab ->
                    currentItem =
                        infoAdapter.lazyEpisodes.indexOf(getString(tab.title))
                }
            }

            // Attached after the adapter is set, since TabLayoutMediator needs one. The flags
            // refresh the tabs on adapter changes and switch pages without smooth scrolling.
            TabLayoutMediator(
                layoutTabs,
                pager,
                true,
                false
            ) { tab, position ->
                tab.text = infoAdapter.lazyEpisodes[position]
            }.attach()
        }
    }

    companion object {
        private const val COVER_URL = "cover_url"
        private const val TITLE = "title"
        private const val TAGS = "tags"
        private const val VIEW_COUNT = "view_count"
        private const val TAB_SELECTED = "tab_selected"
        private const val CURRENT_EPISODE = "current_episode"
        private const val EPISODE_LIST = "episode_list"

        /** The sheet of [series] opened on [tab], with [currentEpisode] (its index) marked. */
        fun newInstance(series: NorbeRiaDetailDataView, tab: Tab, currentEpisode: Int) = NorbeRiaInfoBottomSheet().apply {
            // Tags are joined with the default comma separator, a null view count is stored as 0,
            // and the episodes are copied into an ArrayList because the bundle stores parcelable
            // lists as ArrayList.
            arguments = bundleOf(
                COVER_URL to series.cover,
                TITLE to series.title,
                TAGS to series.tags.joinToString { it.name },
                VIEW_COUNT to (series.viewCount ?: 0),
                TAB_SELECTED to tab,
                CURRENT_EPISODE to currentEpisode,
                EPISODE_LIST to ArrayList(series.episodes),
            )
        }
    }
}
