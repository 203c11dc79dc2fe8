/*
 * Orders video qualities by resolution, highest first, by swapping the arguments. For example,
 * 1080 against 720 gives a negative result, so 1080 comes first.
 */
package media.idn.norberia.presentation.detail.player

import media.idn.norberia.presentation.widget.setting.NorbeRiaVideoQualityDataView

internal class NorbeRiaVideoQualityDescendingComparator :
  Comparator<NorbeRiaVideoQualityDataView> {
  override fun compare(
    a: NorbeRiaVideoQualityDataView,
    b: NorbeRiaVideoQualityDataView
  ): Int = compareValues(b.resolution, a.resolution)
}
