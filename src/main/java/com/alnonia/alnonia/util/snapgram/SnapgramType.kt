package com.alnonia.alnonia.util.snapgram

/** The kind of Instagram story made from a share: an article or an event promotion. */
enum class SnapgramType {
    ARTICLE,
    EVENT_PROMO
}
