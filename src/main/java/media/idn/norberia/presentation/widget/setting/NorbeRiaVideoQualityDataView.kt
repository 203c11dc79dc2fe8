/*
 * Holds a video quality option compared by resolution number and label; toString gives the chip
 * label, and DEFAULT pairs resolution 0 with "Auto".
 */
package media.idn.norberia.presentation.widget.setting

class NorbeRiaVideoQualityDataView(
    val resolution: Int,
    val label: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NorbeRiaVideoQualityDataView) return false

        // Two options with equal resolution but different labels are unequal here, though the
        // settings sheet treats them as the same choice.
        if (resolution != other.resolution) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resolution.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return label
    }

    companion object {
        val DEFAULT = NorbeRiaVideoQualityDataView(
            0,
            "Auto"
        )
    }

}
