package media.idn.quiz.presentation.detail.view

import android.view.View
import media.idn.core.util.ads.AdManagerViewBuilder
import media.idn.quiz.databinding.ViewQuizAdBinding

/** Shows [ad] in its slot, or hides the slot when the quiz has no ad there. */
fun ViewQuizAdBinding.bindAd(ad: QuizDetailAdsView?) {
    if (ad == null) {
        root.visibility = View.GONE
        return
    }
    root.visibility = View.VISIBLE
    if (root.childCount > 0) return
    root.addView(
        AdManagerViewBuilder.Builder(root.context)
            .setAdUnitId(ad.adUnitId)
            .setAdWidth(ad.adWidth)
            .setAdHeight(ad.adHeight)
            .setAdTargets(listOf(ad.customTargeting))
            .build()
    )
}
