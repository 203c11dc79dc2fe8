/*
 * Holds an audio option that is compared and hashed by both language and label, and whose toString
 * gives only the label, which the settings sheet shows as chip text.
 */
package media.idn.norberia.presentation.widget.setting

class NorbeRiaAudioDataView(
    val language: String?,
    val label: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NorbeRiaAudioDataView) return false

        if (language != other.language) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        // A null language, as in DEFAULT, hashes to 0.
        var result = language?.hashCode() ?: 0
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return label
    }

    companion object {
        val DEFAULT = NorbeRiaAudioDataView(
            null,
            "Default"
        )
    }
}
