/*
 * Shows a looping image carousel: a ViewPager2 with a dot indicator, optional timed auto-advance
 * and listener hooks. setData hands the list to CarouselViewPagerAdapter, which pads it with a
 * copy of the last item in front and a copy of the first at the end. The page callback jumps
 * silently from those copies to the matching real page, so swiping never reaches an end. The
 * indicator and autoplay work from the real item count. When registered as a lifecycle observer,
 * autoplay stops on pause and destroy and resumes on resume.
 */
package media.idn.core.presentation.widget.imageslider.viewpager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.indicator.IndicatorView
import media.idn.core.R

class CarouselViewPager : ConstraintLayout, DefaultLifecycleObserver {
    /**
     * Counts the real items, not the padded adapter list, so it is 0 before any data is set.
     */
    private val dataSize: Int
        get() = data?.size ?: 0
    private val adapter = CarouselViewPagerAdapter()
    /**
     * Every autoplay step is posted to this main-thread handler, so
     * removeCallbacksAndMessages(null) cancels the whole loop at once.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())


    /**
     * Listener for carousel viewpager property.
     */
    fun setCarouselListener(listener: CarouselViewPagerListener?) {
        carouselListener = listener
        // The adapter needs the same listener to create and bind item views.
        adapter.listener = listener
    }

    fun getCarouselListener(): CarouselViewPagerListener? = carouselListener

    private var carouselListener: CarouselViewPagerListener? = null

    /**
     * Show or hide indicator.
     */
    fun setShowIndicator(isVisible: Boolean) {
        showIndicator = isVisible
        refreshIndicator()
    }

    private var showIndicator: Boolean = false

    /**
     * List data for carousel viewpager.
     */
    fun setData(dataList: List<CarouselViewPagerItem>) {
        adapter.updateItems(dataList)
        data = dataList

        // The adapter must be updated first so that index 1 exists; with padding, index 1 is the
        // first real item (for [A,B,C] the adapter holds [C,A,B,C,A]).
        if (dataSize > 1) {
            viewPager.setCurrentItem(1, false)
        }
    }

    fun getData(): List<CarouselViewPagerItem>? = data

    private var data: List<CarouselViewPagerItem>? = null

    /**
     * Start/stop autoplay scrolling for carousel viewpager.
     */
    private fun setAutoPlay(isActive: Boolean) {
        autoPlay = isActive
        restartAutoPlay()
    }

    private var autoPlay: Boolean = false

    /**
     * Set scrolling interval time from each item in carousel viewpager.
     */
    var autoPlayDelay: Long = 0L

    /**
     * Listener for onScroll() functionality of carousel viewpager.
     */
    fun setOnScrollListener(listener: CarouselViewPagerOnScrollListener?) {
        onScrollListener = listener
    }

    fun getOnScrollListener(): CarouselViewPagerOnScrollListener? = onScrollListener

    private var onScrollListener: CarouselViewPagerOnScrollListener? = null

    private val carouselViewPagerView: View = LayoutInflater.from(context).inflate(R.layout.view_idn_carousel_viewpager, this)
    val viewPager: ViewPager2 = carouselViewPagerView.findViewById(R.id.viewpager)
    private val indicator: IndicatorView = carouselViewPagerView.findViewById(R.id.indicator)

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet)
    {
        adapter.listener = carouselListener
        data?.let { list ->
            adapter.updateItems(list)
        }

        viewPager.adapter = this.adapter

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback () {
            override fun onPageScrollStateChanged(state: Int) {
                when {
                    // Jumps only once scrolling has settled, so the non-animated swap from a copy
                    // to its real page is not visible mid-swipe.
                    state == ViewPager2.SCROLL_STATE_IDLE -> {
                        val size = adapter.items.size
                        val currentItem = viewPager.currentItem
                        // With [C,A,B,C,A] (size 5), landing on index 4 (copy of A) moves to 1,
                        // and landing on 0 (copy of C) moves to 3.
                        if (currentItem == size - 1) {
                            viewPager.setCurrentItem(1, false)
                        } else if (currentItem == 0) {
                            viewPager.setCurrentItem(size - 2, false)
                        }
                    }
                }

                if (onScrollListener != null) {
                    onScrollListener?.onPageChanged(viewPager)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (onScrollListener != null) {
                    onScrollListener?.onScrolled()
                }
            }

            override fun onPageSelected(position: Int) {
                // The padded copies at both ends are skipped; any other position maps to its real
                // index, so adapter position 2 lights indicator dot 1.
                val last = adapter.items.size - 1

                when (position) {
                    0, last -> {}
                    else -> indicator.onPageSelected(position - 1)
                }

                if (onScrollListener != null) {
                    onScrollListener?.onPageChanged(viewPager)
                }
            }
        })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Drops any pending autoplay step so it cannot run after the view's owner is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (autoPlay) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (autoPlay) {
            restartAutoPlay()
        }
    }

    fun restartAutoPlay() {
        // Clearing first keeps repeated calls from starting several self-reposting loops at once.
        handler.removeCallbacksAndMessages(null)
        val runnable: Runnable = object : Runnable {
            override fun run() {
                // Stepping forward can land on the trailing copy; the idle callback then moves
                // back to index 1, so the loop continues.
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                handler.postDelayed(this, autoPlayDelay)
            }
        }

        // With zero or one item there is nothing to slide to, so no step is posted.
        if (autoPlay && dataSize > 1) {
            handler.postDelayed(runnable, autoPlayDelay)
        }
    }

    fun refreshIndicator() {
        indicator.visibility = if (showIndicator) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The indicator shows one dot per real item and restarts at the first dot.
        indicator.mIndicatorOptions.currentPosition = 0
        indicator.mIndicatorOptions.pageSize = dataSize
        indicator.notifyDataChanged()
    }

    /** Set the indicator configurations. */
    fun setIndicator(configIndicator: (IndicatorView) -> Unit) {
        refreshIndicator()
        configIndicator(indicator)
        // Applied again after the caller's configuration so the dot count and position cannot be
        // overridden by it.
        indicator.mIndicatorOptions.currentPosition = 0
        indicator.mIndicatorOptions.pageSize = dataSize
        indicator.notifyDataChanged()
    }

    /** Set the viewpager configurations. */
    fun setViewPager(configPager: (ViewPager2) -> Unit) {
        configPager(viewPager)
    }

    /** Start the auto slide. */
    fun start() {
        setAutoPlay(true)
    }

    companion object
}
