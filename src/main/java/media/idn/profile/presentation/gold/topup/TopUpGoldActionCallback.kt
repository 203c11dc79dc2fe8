package media.idn.profile.presentation.gold.topup

/**
 * Callback for top up gold actions; [index] picks the action.
 */
class TopUpGoldActionCallback(
    val fragment: TopUpGoldFragment,
    val index: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        // Index 0 takes the tapped package and its list position; any other index ignores both
        // arguments and reloads the initial data.
        when (index) {
            0 -> {
                val goldPackage = p1 as TopUpGoldDataView.GoldPackage
                val position = p2 as Int
                fragment.viewModel.handleIntent(
                    TopUpGoldIntent.SelectGoldPackage(goldPackage, position),
                )
            }

            // fragment result (request key and bundle unused): reload the data
            else -> {
                fragment.viewModel.handleIntent(TopUpGoldIntent.LoadInitialData)
            }
        }
    }
}
