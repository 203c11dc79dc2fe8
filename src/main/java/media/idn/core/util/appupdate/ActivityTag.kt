/*
 * Maps the simple class names of particular activities to ForceUpdateTag values, so that a started
 * screen can be turned into the tag under which its per-feature force-update config is looked up.
 * ForceUpdateHandler reads this map with the activity's simple class name. Several names share one
 * tag. Any activity whose name is missing here falls back to no tag.
 */
package media.idn.core.util.appupdate

import media.idn.domain.model.appConfig.ForceUpdateTag

object ActivityTag {
    /**
     * Built on first access and reused after that. Keys are bare simple names, so renaming an
     * activity class drops it from the map, and equal simple names in different packages share an
     * entry.
     */
    val activityTags by lazy {
        hashMapOf(
            "MagazineHomeListViewActivity" to ForceUpdateTag.MAGAZINE,
            "MagazineHomeGridViewActivity" to ForceUpdateTag.MAGAZINE,
            "InDeepListActivity" to ForceUpdateTag.INDEEP,
            "InDeepGridActivity" to ForceUpdateTag.INDEEP,
            "ProductHighlightListActivity" to ForceUpdateTag.ELITE_PHOTOGRAPHER,
            "ProductHighlightGridActivity" to ForceUpdateTag.ELITE_PHOTOGRAPHER,
            "DonateHomeActivity" to ForceUpdateTag.DONATE,
            "DonateHomeV2Activity" to ForceUpdateTag.DONATE,
            "DonationProductListActivity" to ForceUpdateTag.DONATION,
            "ProductHighlightPhotographerProfileActivity" to ForceUpdateTag.PHOTOGRAPHER_PROFILE,
            "ProductHighlightPhotographerProfileListNonPPActivity" to ForceUpdateTag.PHOTOGRAPHER_PROFILE,
            "ProductHighlightPhotographerProfileListNonPPV2Activity" to ForceUpdateTag.PHOTOGRAPHER_PROFILE,
            "ProductHighlightPhotographerProfileListOtherPPActivity" to ForceUpdateTag.PHOTOGRAPHER_PROFILE,
            "ProductHighlightTeamPPActivity" to ForceUpdateTag.PHOTOGRAPHER_PROFILE,
            "OpinionHomeActivity" to ForceUpdateTag.OPINION,
            "OpinionCategoryActivity" to ForceUpdateTag.OPINION,
            "OpinionQuizSummaryActivity" to ForceUpdateTag.OPINION_QUIZ,
            "OpinionQuizActivity" to ForceUpdateTag.OPINION_QUIZ,
            "ShortNewsPlayerActivity" to ForceUpdateTag.SHORT_NEWS,
            "ShortNewsHomeActivity" to ForceUpdateTag.SHORT_NEWS,
            "VideoForceUpdateActivity" to ForceUpdateTag.VIDEO,
            "TabPagerAbActivity" to ForceUpdateTag.TAB_PAGER_AB,
            "LiveStreamingPlayerActivity" to ForceUpdateTag.LIVE_STREAM,
            "HighlightProdukDetail2Immerse" to ForceUpdateTag.HIGHLIGHT_DETAIL_IMMERSIVE,
            "OtherPPMagazineActivity" to ForceUpdateTag.OTP_PP_MAGAZINE,
        )
    }
}
