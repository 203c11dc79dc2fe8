package model

/** What a QnA action is about. */
enum class ContentType {
    QUESTION,
    ANSWER
}
