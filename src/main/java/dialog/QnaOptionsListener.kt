package dialog

/** The actions of a question's or answer's options menu. */
interface QnaOptionsListener {
    fun onEditClick()

    fun onDeleteClick()

    fun onFollowClick()

    fun onReportClick()
}
