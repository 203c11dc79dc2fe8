package media.idn.data.remote.model.virtualGift

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GifterRankResponse(

)
