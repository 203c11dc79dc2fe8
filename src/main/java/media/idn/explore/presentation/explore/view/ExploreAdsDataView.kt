package media.idn.explore.presentation.explore.view

import media.idn.core.base.IDataView

/** The ad slot of the explore tab's tag section: its unit, size in dp and targeting. */
data class ExploreAdsDataView(
    val adUnitId: String,
    val adWidth: Int,
    val adHeight: Int,
    val adTargetList: List<Pair<String, String>>
) : IDataView {

    companion object {
        val adItem = ExploreAdsDataView(
            adUnitId = "/00000000/ExampleAndroid/Explore",
            adWidth = 300,
            adHeight = 250,
            adTargetList = listOf(Pair("pos", "explore1"))
        )
    }
}
