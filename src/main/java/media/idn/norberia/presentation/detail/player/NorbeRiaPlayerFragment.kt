package media.idn.norberia.presentation.detail.player

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import media.idn.domain.model.Result
import media.idn.domain.model.norbeRia.NorbeRiaEpisode
import media.idn.domain.repository.shortMovie.IShortMovieRepository
import media.idn.shortmovie.R
import media.idn.shortmovie.databinding.FragmentNorbeRiaPlayerBinding
import media.idn.videoPlayer.ExoVideoPlayerView
import org.koin.android.ext.android.inject

/**
 * The series player: one page per episode of the series named by the arguments' slug, starting at
 * the episode asked for. An episode still locked for the user shows its title and its gold price
 * and stays unplayed until bought; the others play through the video player with the series cookie.
 */
class NorbeRiaPlayerFragment : Fragment() {
    private val repository: IShortMovieRepository by inject()
    private var binding: FragmentNorbeRiaPlayerBinding? = null
    private val episodes = mutableListOf<NorbeRiaEpisode>()

    private class EpisodeViewHolder(val page: FrameLayout) : RecyclerView.ViewHolder(page)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNorbeRiaPlayerBinding.bind(
            inflater.inflate(R.layout.fragment_short_movie_player, container, false)
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = binding!!.viewPager
        pager.adapter = object : RecyclerView.Adapter<EpisodeViewHolder>() {
            override fun getItemCount(): Int = episodes.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EpisodeViewHolder(
                FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            )

            override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
                val episode = episodes[position]
                holder.page.removeAllViews()
                if (episode.hasLocked) {
                    holder.page.addView(LinearLayout(holder.page.context).apply {
                        orientation = LinearLayout.VERTICAL
                        gravity = Gravity.CENTER
                        addView(TextView(context).apply {
                            text = getString(R.string.short_movie_episode_locked, episode.title)
                            gravity = Gravity.CENTER
                        })
                        // Gold unlocks the episode; the backend takes its price from the user's
                        // balance and refuses when the balance is short.
                        episode.pricing?.let { pricing ->
                            addView(Button(context).apply {
                                text = getString(R.string.short_movie_unlock_with_gold, pricing.amount)
                                setOnClickListener { unlock(episode) }
                            })
                        }
                    })
                } else {
                    holder.page.addView(ExoVideoPlayerView(holder.page.context).apply {
                        setCookieHeader(repository.getCookie())
                        loadVideo(episode.videoUrl)
                    })
                }
            }

            override fun onViewRecycled(holder: EpisodeViewHolder) {
                (holder.page.getChildAt(0) as? ExoVideoPlayerView)?.release()
            }
        }

        load(arguments?.getString(PARAM_EPISODE))
    }

    private fun load(episodeAsked: String?) {
        val slug = arguments?.getString(PARAM_SLUG) ?: return
        val pager = binding?.viewPager ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            repository.getSeriesDetail(slug).collect { result ->
                val series = (result as? Result.Success)?.data ?: return@collect
                repository.setSeries(series)
                episodes.clear()
                episodes.addAll(series.episodes.orEmpty())
                pager.adapter?.notifyDataSetChanged()
                // The episode is named by its part (or slug) in the link; the first page otherwise.
                val start = episodes.indexOfFirst { it.part == episodeAsked || it.slug == episodeAsked }
                if (start > 0) pager.setCurrentItem(start, false)
            }
        }
    }

    private fun unlock(episode: NorbeRiaEpisode) {
        val series = repository.getSeries() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            repository.buyContent(series.slug, episode.slug).collect { result ->
                when (result) {
                    // The series is read again so the bought episode comes back unlocked.
                    is Result.Success -> load(episode.slug)
                    is Result.Error -> Toast.makeText(
                        requireContext(),
                        result.message ?: getString(R.string.short_movie_unlock_failed),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val PARAM_SLUG = "param_slug"
        const val PARAM_EPISODE = "param_episode"
    }
}
