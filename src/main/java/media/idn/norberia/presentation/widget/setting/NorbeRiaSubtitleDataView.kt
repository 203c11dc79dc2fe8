/*
 * Holds a subtitle option compared and hashed by language and label, with toString giving the
 * label used as chip text; DEFAULT is the "Off" entry.
 */
package media.idn.norberia.presentation.widget.setting

class NorbeRiaSubtitleDataView(
    val language: String,
    val label: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NorbeRiaSubtitleDataView) return false

        if (language != other.language) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        // Unlike the audio option, language is non-null here, so no null branch is needed.
        var result = language.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return label
    }

    companion object {
        val DEFAULT = NorbeRiaSubtitleDataView(
            "Off",
            "Off"
        )
    }
}
