/*
 * Implements one Function1 whose body is chosen by caseIndex, so a single class can act as many
 * one-argument callbacks: tag-to-string mappers, view-state reducers that copy a state with a new
 * status, and configurators for an Intent, share sheet, snackbar, ViewPager2 or Coil
 * ImageRequest.Builder. Each branch casts p1 to the type it expects, so the caller must pair each
 * index with a matching argument or a ClassCastException is thrown. Mapping and copy branches
 * return the new value, while mutating branches return Unit.
 */
package media.idn.news.eventTracker

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import coil.request.CachePolicy
import coil.request.ImageRequest
import media.idn.core.extension.configureIntent
import media.idn.core.extension.setPageSpacing
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.domain.model.article.Tag
import media.idn.explore.presentation.exploredetail.ShareSheetCallback
import media.idn.news.presentation.detail.ShareResultHandler
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerStatus
import media.idn.news.presentation.detail.preview.container.NewsDetailPreviewContainerViewState
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView
import media.idn.news.presentation.home.NewsHomeViewState
import media.idn.news.presentation.profile.NewsProfileStateStatus
import media.idn.news.presentation.profile.NewsProfileViewState

/** Shared function object whose behaviour is selected by [caseIndex]. */
class DetailActionLambda(val caseIndex: Int) : Function1<Any?, Any?> {
  /**
   * Any caseIndex outside 0..28, negatives included, falls to the else branch, which expects an
   * ImageRequest.Builder.
   */
  override fun invoke(p1: Any?): Any? {
    return when (caseIndex) {
      // Case 0 keeps the tag name's case, while 1–6, 9, 11 and 12 lowercase it, so "Jakarta"
      // becomes "jakarta", the same form SwipeArticle writes into content_tag.
      0 -> return (p1 as FooterSectionDataView.TagDataView).name
      1 -> (p1 as FooterSectionDataView.TagDataView).name.lowercase()
      2 -> (p1 as FooterSectionDataView.TagDataView).name.lowercase()
      3 -> (p1 as FooterSectionDataView.TagDataView).name.lowercase()
      4 -> (p1 as FooterSectionDataView.TagDataView).name.lowercase()
      5 -> (p1 as FooterSectionDataView.TagDataView).name.lowercase()
      6 -> (p1 as FooterSectionDataView.TagDataView).name.lowercase()
      // Cases 7 and 10 take a raw String, and 8 takes a domain Tag instead of a TagDataView.
      7 -> (p1 as String).lowercase()
      8 -> (p1 as Tag).name.lowercase()
      9 -> (p1 as FooterSectionDataView.TagDataView).name.lowercase()
      10 -> (p1 as String).lowercase()
      11 -> (p1 as FooterSectionDataView.TagDataView).name.lowercase()
      12 -> (p1 as FooterSectionDataView.TagDataView).name.lowercase()
      13 -> {
        val iDNShareBottomSheet = p1 as IDNShareBottomSheet
        // The handler is built from the same sheet it is attached to, so it holds a reference back
        // to that sheet.
        iDNShareBottomSheet.onChannelSelected =
          ShareResultHandler(iDNShareBottomSheet)
        Unit
      }
      14 -> {
        (p1 as Intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Unit
      }
      // copy returns a new state with only status replaced, and the input state is left as it was.
      15 -> return (p1 as NewsDetailPreviewContainerViewState).copy(status =
          NewsDetailPreviewContainerStatus.Idle)
      16 -> {
        (p1 as IDNSnackBar).setDismissible(true)
        Unit
      }
      // Cases 17 and 18 differ only in the status written, Loading versus Idle.
      17 -> return (p1 as NewsHomeViewState).copy(status = NewsHomeViewState.Status.Loading)
      18 -> return (p1 as NewsHomeViewState).copy(status = NewsHomeViewState.Status.Idle)
      19 -> {
        val viewPager2 = p1 as ViewPager2
        // getDimension returns pixels as a Float and toInt truncates it, so 12.6 becomes 12.
        viewPager2.setPageSpacing(viewPager2.resources.getDimension(2131166454).toInt(), 0)
        Unit
      }
      20 -> {
        (p1 as Intent).configureIntent()
        Unit
      }
      21 -> {
        (p1 as Intent).configureIntent()
        Unit
      }
      // Cases 22, 23 and 24 all produce the same Error copy.
      22 -> return (p1 as NewsProfileViewState).copy(status = NewsProfileStateStatus.Error)
      23 -> return (p1 as NewsProfileViewState).copy(status = NewsProfileStateStatus.Error)
      24 -> return (p1 as NewsProfileViewState).copy(status = NewsProfileStateStatus.Error)
      25 -> {
        val iDNShareBottomSheet = p1 as IDNShareBottomSheet
        // Like case 13, but the sheet's channel callback is a ShareSheetCallback built around the
        // sheet itself.
        val shareSheetCallback = ShareSheetCallback(iDNShareBottomSheet, 3)
        iDNShareBottomSheet.onChannelSelected = shareSheetCallback
        Unit
      }
      26 -> {
        // Case 26 only checks the argument type and leaves the builder unchanged.
        p1 as ImageRequest.Builder
        Unit
      }
      27 -> {
        val builder = p1 as ImageRequest.Builder
        builder.r = false
        // Cases 27 and 28 make identical changes, and one DISABLED value is assigned to both u and
        // v.
        val cachePolicy = CachePolicy.DISABLED
        builder.u = cachePolicy
        builder.v = cachePolicy
        Unit
      }
      28 -> {
        val builder = p1 as ImageRequest.Builder
        builder.r = false
        val cachePolicy = CachePolicy.DISABLED
        builder.u = cachePolicy
        builder.v = cachePolicy
        Unit
      }
      else -> {
        p1 as ImageRequest.Builder
        Unit
      }
    }
  }
}
