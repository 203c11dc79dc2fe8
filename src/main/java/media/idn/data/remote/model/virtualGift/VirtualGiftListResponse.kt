package media.idn.data.remote.model.virtualGift

import com.squareup.moshi.Json

/**
 * The gifts on sale, with the lowest gold price among them.
 */
data class VirtualGiftListResponse(
    @Json(name = "virtual_gifts") val virtualGifts: List<VirtualGiftResponse> = emptyList(),
    @Json(name = "meta_data") val metaData: MetaData = MetaData()
) {
    data class MetaData(
        @Json(name = "lowest_price") val lowestPrice: Int? = null
    )
}
