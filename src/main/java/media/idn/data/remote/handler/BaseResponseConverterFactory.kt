package media.idn.data.remote.handler

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import media.idn.data.remote.model.BaseResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads [BaseResponse] envelopes with Moshi. An empty body (as some actions answer) reads as an
 * envelope without data instead of failing.
 */
class BaseResponseConverterFactory(private val moshi: Moshi) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (getRawType(type) != BaseResponse::class.java) return null
        val adapter = moshi.adapter<BaseResponse<Any>>(type)
        return Converter<ResponseBody, BaseResponse<Any>> { body ->
            body.use {
                val text = it.string()
                if (text.isBlank()) BaseResponse() else adapter.fromJson(text)
            }
        }
    }
}
