/*
 * Handles clicks on the quiz detail navbar's share control, finding the hosting activity through
 * scanForActivity. When a share channel hands back an intent, it starts that intent and then
 * rewrites btnViewCount from dataView. The two public constructors differ only in argument order,
 * and that order alone fixes the mode: binding first gives 1, dataView first gives 0.
 */
package quiz.detail.listeners

import android.view.View
import media.idn.core.extension.scanForActivity
import media.idn.core.extension.startIntentSafely
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.util.IDNShareHelper
import media.idn.quiz.databinding.ViewQuizDetailNavbarBinding
import media.idn.quiz.eventTracker.QuizDetailTracker
import media.idn.quiz.presentation.detail.QuizDetailMainDataView
import media.idn.quiz.util.QuizShareHelper

// mode 0 opens the share sheet, any other mode shares straight to WhatsApp
internal class NavbarShareListener private constructor(
    val mode: Int,
    val binding: ViewQuizDetailNavbarBinding,
    val shareHelper: QuizShareHelper,
    val dataView: QuizDetailMainDataView
) : View.OnClickListener {

    constructor(
        binding: ViewQuizDetailNavbarBinding,
        shareHelper: QuizShareHelper,
        dataView: QuizDetailMainDataView
    ) : this(1, binding, shareHelper, dataView)

    constructor(
        dataView: QuizDetailMainDataView,
        binding: ViewQuizDetailNavbarBinding,
        shareHelper: QuizShareHelper
    ) : this(0, binding, shareHelper, dataView)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The ClickShare event is tracked before the activity lookup, so it is sent even
                // when no activity is found and no sheet opens.
                IDNFirebaseAnalytics.trackEvent(QuizDetailTracker.ClickShare(dataView))
                binding.root.context.scanForActivity()?.apply {
                    IDNShareBottomSheet.show(supportFragmentManager, shareHelper) { sheet ->
                        sheet.setShareChannelSelectedListener { _, _, intent ->
                            intent?.let { startIntentSafely(it) }
                            binding.apply {
                                // Only the label is refreshed from dataView.
                                btnViewCount.text = dataView.detailPart.numberOfShares.formatViewCount()
                            }
                        }
                    }
                }
            }
            else -> {
                // This path tracks no event, and a missing activity skips the share entirely.
                val activity = binding.root.context.scanForActivity()
                if (activity != null) {
                    shareHelper.share(IDNShareHelper.Channel.WHATSAPP) { _, _, intent ->
                        intent?.let { activity.startIntentSafely(it) }
                        binding.apply {
                            // The label shows numberOfShares as dataView already holds it; nothing
                            // here increments the count, so the label is rewritten even when the
                            // intent is null.
                            btnViewCount.text = dataView.detailPart.numberOfShares.formatViewCount()
                        }
                    }
                }
            }
        }
    }

}
