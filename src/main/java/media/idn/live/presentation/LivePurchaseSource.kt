package media.idn.live.presentation

/** Where a gold purchase in a live page was started. */
enum class LivePurchaseSource {
    TOPUP_BOTTOMSHEET,
    SUGGESTION,
}
