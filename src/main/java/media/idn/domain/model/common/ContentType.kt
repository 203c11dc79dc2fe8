package media.idn.domain.model.common

enum class ContentType {
    ARTICLE,
    LIVE,
    ANSWER,
    QUESTION;

    enum class Type {
        QUIZ
    }

    class Application {
        class Json
    }
}
