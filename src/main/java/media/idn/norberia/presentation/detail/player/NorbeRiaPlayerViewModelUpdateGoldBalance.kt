/*
 * Copies the package's gold amount into the state as text, so 150 becomes "150".
 */
package media.idn.norberia.presentation.detail.player

import media.idn.domain.model.gold.GoldPackage

private suspend fun NorbeRiaPlayerViewModel.updateGoldBalance(goldPackage: GoldPackage) {
  val gold = goldPackage.pricing.gold
  updateState {
    copyWithDataView(goldBalance = gold.toString())
  }
}
