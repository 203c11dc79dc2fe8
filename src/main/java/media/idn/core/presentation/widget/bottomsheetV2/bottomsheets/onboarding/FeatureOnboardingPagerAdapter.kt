/*
 * Feeds a RecyclerView-based pager with one onboarding page per FeatureOnboardingDataView, in list
 * order. Each bind loads the page's animation from its URL through Lottie and fills in the title
 * and description. It also sets accessibility descriptions from the page position. Once the page
 * has been laid out, it reports its position and measured height through onHeightMeasured so the
 * caller can size the pager.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieCompositionFactory
import media.idn.core.R
import media.idn.core.databinding.ViewOnboardingItemBinding

class FeatureOnboardingPagerAdapter(
    private val dataList: List<FeatureOnboardingDataView>,
    private val onHeightMeasured: (Int, Int) -> Unit,
) : RecyclerView.Adapter<FeatureOnboardingPagerAdapter.OnboardingViewHolder>() {

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the view itself, and
     * gives every holder the same height callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        return OnboardingViewHolder(
            ViewOnboardingItemBinding.bind(LayoutInflater.from(parent.context).inflate(
                R.layout.view_onboarding_item, parent, false)), onHeightMeasured)
    }

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        holder.bind(dataList[position], position)
    }

    class OnboardingViewHolder(
        private val binding: ViewOnboardingItemBinding,
        private val onHeightMeasured: (Int, Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: FeatureOnboardingDataView, position: Int) {
            val context = binding.root.context
            val lottieTask = LottieCompositionFactory.fromUrl(binding.root.context, data.imageUrl)
            // The callback does not use the task's composition; it gives the URL to the view,
            // which starts its own load and then plays.
            val onCompositionLoaded = {
                binding.animationView.setAnimationFromUrl(data.imageUrl)
                binding.animationView.playAnimation()
            }
            // Run right away when the task already holds a result, otherwise wait for it
            if (lottieTask.result?.value != null) {
                onCompositionLoaded()
            } else {
                lottieTask.addListener { onCompositionLoaded() }
            }
            lottieTask.addFailureListener { binding.animationView.isVisible = false }
            // Hides the animation view when the page has no URL; the failure listener above also
            // hides it when loading fails.
            binding.animationView.isVisible = !data.imageUrl.isNullOrEmpty()
            binding.titleText.text = data.title
            binding.descriptionText.text = data.description
            // Posting defers the read until after layout, when height holds the measured value
            // rather than zero for a freshly inflated view.
            binding.root.post {
                onHeightMeasured(position, binding.root.height)
            }
            // Position is zero-based, so the first page formats these strings with 0.
            binding.root.contentDescription = context.getString(R.string.title_development_on_boarding_page_x, position)
            binding.animationView.contentDescription = context.getString(R.string.anim_development_on_boarding_page_x, position)
            binding.titleText.contentDescription = context.getString(R.string.description_development_on_boarding_page_x, position)
            binding.descriptionText.contentDescription = context.getString(R.string.description_2_development_on_boarding_page_x, position)
        }
    }
}
