/*
 * Backs the quiz home list, where quiz cards and ad slots share one currentList. Each item maps to
 * a view type, which picks the holder to inflate, and binding casts the item back to its data
 * class. A quiz card reports its first appearance on screen to onVisibleToScreen, tracked by uuid.
 * An ad holder builds its AdManagerAdView once and attaches a QuizHomeAdListener to it.
 */
package media.idn.quiz.presentation.home.view

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.base.IDataView
import media.idn.core.extension.dpToPx
import media.idn.core.extension.number.formatPrettyNumber
import media.idn.core.extension.show
import media.idn.core.presentation.widget.recyclerView.InfiniteDiffCallback
import media.idn.core.presentation.widget.recyclerView.InfiniteListAdapter
import media.idn.core.util.ads.AdManagerViewBuilder
import media.idn.quiz.R
import media.idn.quiz.databinding.ViewQuizAdBinding
import media.idn.quiz.databinding.ViewQuizHomeBinding

class QuizHomeAdapter(
    private val onVisibleToScreen: (QuizHomeDataView) -> Unit
) : InfiniteListAdapter(DiffCallback) {

    companion object {

        private const val QUIZ_DATA_VIEW = 1
        private const val ADS_DATA_VIEW = 2
    }

    /**
     * Uuids already reported to onVisibleToScreen. Nothing here removes entries, so each uuid is
     * reported at most once per adapter, even if two items share it or the list is replaced.
     */
    private val visitedIds = HashMap<String, Boolean>()

    /**
     * Only QuizHomeAdsDataView gets the ad type; every other item is treated as a quiz card.
     */
    override fun getDataViewType(position: Int): Int = when (currentList[position]) {

        is QuizHomeAdsDataView -> ADS_DATA_VIEW
        else -> QUIZ_DATA_VIEW
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            QUIZ_DATA_VIEW -> {
                QuizHomeViewHolder(
                    ViewQuizHomeBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            ADS_DATA_VIEW -> {
                AdsViewHolder(
                    ViewQuizAdBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            else -> throw IllegalArgumentException("There's no viewHolder with type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is QuizHomeViewHolder -> {
                holder.bind(currentList[position] as QuizHomeDataView, currentList)
            }

            is AdsViewHolder -> {
                holder.bind(currentList[position] as QuizHomeAdsDataView)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {

        // The position is NO_POSITION while the holder is being removed or the list is changing,
        // and indexing currentList with it would throw.
        if (holder is QuizHomeViewHolder && holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {

            val data = currentList[holder.absoluteAdapterPosition] as QuizHomeDataView
            val key = data.uuid

            // Only notify the first time an item becomes visible to the user
            val visitedValue = visitedIds[key]

            if (visitedValue == null) {
                visitedIds[key] = true

                onVisibleToScreen.invoke(data)
            }
        }
    }

    class QuizHomeViewHolder(val binding: ViewQuizHomeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: QuizHomeDataView, dataList: List<IDataView>) {

            with(binding) {

                val quizList = dataList.filterIsInstance<QuizHomeDataView>()
                // Position among quiz items only, so ads are not counted: for [quiz A, ad, quiz
                // B], quiz B gets 1, not 2. indexOf matches by data class equality and returns -1
                // if no equal item is in the list.
                val itemPosition = quizList.indexOf(data)

                // Image
                ivCover.load(data.cover) {
                    placeholder(R.drawable.quiz_cover_placeholder)
                    error(R.drawable.quiz_cover_placeholder)
                    fallback(R.drawable.quiz_cover_placeholder)
                }

                // Title Text
                titleText.text = data.category.name

                // Desc Text
                descriptionText.text = data.title

                // Play Count Text
                if (data.playCount < 1000) {
                    // INVISIBLE keeps the text's space in the layout. A count of 999 is hidden,
                    // and 1000 or more is shown.
                    tvPlayCount.visibility = View.INVISIBLE
                } else {

                    tvPlayCount.show()

                    val subtitle = root.context.getString(R.string.quiz_home_play_count, data.playCount.formatPrettyNumber())
                    tvPlayCount.text = Html.fromHtml(subtitle, Html.FROM_HTML_MODE_LEGACY)
                }

                // Listener
                root.setOnClickListener(PlayQuizClickListener(data, itemPosition, binding, 0))
                // The card and the button get separate listeners that differ only in the last
                // argument: 0 for the card and 1 for the button.
                button.setOnClickListener(PlayQuizClickListener(data, itemPosition, binding, 1))
            }
        }
    }

    class AdsViewHolder(val binding: ViewQuizAdBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(dataView: QuizHomeAdsDataView) {

            val context = binding.root.context

            with(binding) {

                root.apply {

                    // The ad view is built only while the root is empty, so a recycled holder
                    // keeps its first ad and ignores the dataView of later binds.
                    if (childCount <= 0) {

                        // Add Ad View
                        val adManagerViewBuilder = AdManagerViewBuilder.Builder(context)
                            .setAdUnitId(dataView.adUnitId)
                            .setAdWidth(dataView.adWidth)
                            .setAdHeight(dataView.adHeight)
                            .setAdTargets(listOf(dataView.customTargeting))
                            .setConfig {
                                // Here the receiver is the ad view being configured, which the
                                // listener uses for logging and for the failure path.
                                adListener = QuizHomeAdListener(this, dataView, binding)
                            }
                            .build()

                        // Set Height
                        layoutParams = layoutParams.apply {

                            // With isShowBlank, the slot reserves the ad height whether or not the
                            // ad fills, for example 250 dp for infeed1. infeed2 has it false, so
                            // it wraps its content.
                            height = if (dataView.isShowBlank) dataView.adHeight.dpToPx() else ViewGroup.LayoutParams.WRAP_CONTENT
                        }

                        // Add View
                        addView(adManagerViewBuilder)
                    }
                }
            }
        }
    }

    /**
     * Both checks compare hashCode, which for data classes covers every property, so any changed
     * field makes the item count as a different item.
     */
    object DiffCallback : InfiniteDiffCallback() {

        override fun areItemsTheSame(oldItem: IDataView, newItem: IDataView): Boolean {

            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: IDataView, newItem: IDataView): Boolean {

            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
