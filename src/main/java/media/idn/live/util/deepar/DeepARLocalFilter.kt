/*
 * Describes a filter bundled with the app by slot, drawable icon and file name, along with
 * DeepARFilter's uuid and name.
 */
package media.idn.live.util.deepar

import androidx.annotation.DrawableRes

data class DeepARLocalFilter(
    override val uuid: String,
    override val name: String,
    val slot: String,
    @DrawableRes val icon: Int,
    val fileName: String,
) : DeepARFilter {
    companion object
}
