/*
 * Binds onboarding pages to a RecyclerView. Each page loads a Lottie animation from its imageUrl,
 * or falls back to loading that URL as a plain image through Coil if the animation fails. After
 * layout, each holder measures its page at the current width with unbounded height. It then
 * reports (position, height) through the onHeightMeasured callback, which the adapter passes into
 * every holder, so the caller can size the container to each page.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.airbnb.lottie.LottieCompositionFactory
import media.idn.core.databinding.ViewOnboardingItemBinding

class FeatureOnboardingPagerAdapter(
    private val dataList: List<FeatureOnboardingDataView>,
    private val onHeightMeasured: (Int, Int) -> Unit
) : RecyclerView.Adapter<FeatureOnboardingPagerAdapter.OnboardingViewHolder>() {
    class OnboardingViewHolder(
        private val binding: ViewOnboardingItemBinding,
        private val onHeightMeasured: (Int, Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: FeatureOnboardingDataView, position: Int): Unit = with(binding) {
            // The returned task may already hold a finished result, for example when the
            // composition is cached.
            val animation = LottieCompositionFactory.fromUrl(root.context, data.imageUrl)
            fun onSuccess() {
                binding.animationView.apply {
                    setAnimationFromUrl(data.imageUrl)
                    playAnimation()
                }
            }

            // The animation plays at once if the composition is already there, and otherwise waits
            // for the success listener.
            if (animation.result?.value != null) {
                onSuccess()
            } else {
                animation.addListener { onSuccess() }
            }
            // On failure, the same URL goes to Coil so that a static image can still show in the
            // animation view.
            animation.addFailureListener { fallBackLoadImage(binding, data, it) }
            animationView.visibility =
                if (data.imageUrl.isNullOrEmpty()) View.GONE
                else View.VISIBLE

            titleText.text = data.title
            descriptionText.text = data.description

            // Posting delays measuring until the view has been laid out, so root.width holds the
            // real width instead of 0.
            root.post {
                reportMeasuredHeight(this@OnboardingViewHolder, position)
            }
        }

        private fun fallBackLoadImage(
            binding: ViewOnboardingItemBinding,
            data: FeatureOnboardingDataView,
            throwable: Throwable
        ): Unit = with(binding) {
            animationView.load(data.imageUrl)
        }

        /**
         * Width is fixed EXACTLY to the current width, and height is UNSPECIFIED so the page
         * reports its full content height. For example, a root 1080 px wide reports the height its
         * text needs when wrapped at 1080 px.
         */
        private fun reportMeasuredHeight(holder: OnboardingViewHolder, position: Int) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                holder.binding.root.width,
                View.MeasureSpec.EXACTLY
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )

            holder.binding.root.measure(widthSpec, heightSpec)
            holder.onHeightMeasured(position, holder.binding.root.measuredHeight)
        }
    }

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        // The position is passed on so that each height report can be matched to its page.
        holder.bind(dataList[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OnboardingViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches the item view
        // itself.
        val binding = ViewOnboardingItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(media.idn.core.R.layout.view_onboarding_item, parent, false)
        )
        return OnboardingViewHolder(
            binding = binding,
            onHeightMeasured = onHeightMeasured
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
