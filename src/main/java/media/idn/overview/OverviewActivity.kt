/*
 * Sets up the overview screen: it loads the overview Koin module, adds the container fragment on
 * first creation with the launching intent's extras, and hands six raw Lottie resources to
 * LottieCompositionFactory ahead of display. onDestroy undoes that work by clearing
 * LottieCompositionFactory.a and LottieCompositionCache.b.a, then emptying and removing the
 * directory returned by L.a(this).c().
 */
package media.idn.overview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.L
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.h
import com.airbnb.lottie.model.LottieCompositionCache
import media.idn.core.extension.addFragment
import media.idn.overview.databinding.ActivityOverviewBinding
import media.idn.overview.presentation.container.OverviewContainerFragment
import org.koin.core.context.loadKoinModules
import java.lang.ref.WeakReference

/**
 * Overview activity
 */
class OverviewActivity: AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = ActivityOverviewBinding.inflate(layoutInflater)
    setContentView(binding.root)

    //region inject overview dependencies
    loadKoinModules(overviewModule)
    //endregion

    //region add container fragment
    if (savedInstanceState == null) {
      // Skipped after recreation because the fragment manager restores the fragment tagged
      // "OVERVIEW_CONTAINER"; adding it again would stack a second container.
      addFragment(
        this,
        R.id.container,
        OverviewContainerFragment().apply {
          arguments = intent.extras
        },
        "OVERVIEW_CONTAINER"
      )
    }
    //endregion

    //region pre-cache all overview image lottie views
    val overviewLottieViews = intArrayOf(
      R.raw.lottie_overview_1_phone,
      R.raw.lottie_overview_2_graph,
      R.raw.lottie_overview_3_price_tag,
      R.raw.lottie_overview_4_economic_buildings,
      R.raw.lottie_overview_5_smiley,
      R.raw.lottie_overview_6_smartphone
    )
    // The activity is passed as a WeakReference, so the pending work does not keep a destroyed
    // activity from being collected.
    overviewLottieViews.forEach { rawResInt ->
      val cacheKey = LottieCompositionFactory.l(rawResInt, this)
      LottieCompositionFactory.a(
        cacheKey,
        h(
          WeakReference(this),
          applicationContext,
          rawResInt,
          cacheKey
        ), null
      )
    }
    //endregion
  }

  //region Override functions
  override fun onDestroy() {
    super.onDestroy()

    // onDestroy also runs on configuration changes, so this clearing happens on every rotation,
    // and onCreate then repeats the work for all six resources.
    LottieCompositionFactory.a.clear()
    LottieCompositionCache.b.a.evictAll()

    L.a(
      this@OverviewActivity
    ).c().let { dir ->
      if (dir.exists()) {
        // listFiles can return null, and File.delete only removes an empty directory, so direct
        // children are deleted before the directory itself.
        dir.listFiles()?.let { files ->
          if (files.isNotEmpty()) {
            files.forEach {
              it.delete()
            }
          }
        }
        dir.delete()
      }
    }
  }
  //endregion

  companion object
}
