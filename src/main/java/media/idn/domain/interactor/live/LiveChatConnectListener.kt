package media.idn.domain.interactor.live

/**
 * Something that connects a live room's chat session when asked.
 */
interface LiveChatConnectListener {
    fun connectChatSession()
}
