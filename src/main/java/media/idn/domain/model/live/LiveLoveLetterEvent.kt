package media.idn.domain.model.live

data class LiveLoveLetterEvent(
    val sender: LiveLoveLetterEvent.Sender? = null,
    val recipient: LiveLoveLetterEvent.Recipient? = null,
    val title: String? = null,
    val message: String? = null,
    val type: LiveLoveLetterEvent.Type? = null
) {
    enum class Type {
        RANK_1,
        RANK_2,
        RANK_3
    }

    data class Sender(
        val id: String? = null,
        val name: String? = null
    )

    data class Recipient(
        val id: String? = null,
        val name: String? = null,
        val photo: String? = null,
        val gender: Int? = null
    )
}
