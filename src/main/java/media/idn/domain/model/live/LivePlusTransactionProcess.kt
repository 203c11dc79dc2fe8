package media.idn.domain.model.live

class LivePlusTransactionProcess {
    class Order {
        enum class Status {
            SUCCESS,
            FAILED
        }
    }
}
