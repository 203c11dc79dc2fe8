/*
 * Fetches short-movie data through ShortMovieApiService and turns each response into NorbeRia
 * domain models. Each public method gets the service from the factory and makes one suspend call.
 * On DataResult.Success it builds a new Success with the mapped data and keeps the original title
 * and message. The GeneralError, NoInternetError, NetworkError and ServerError results are
 * returned unchanged, so callers see failures exactly as the service reported them. Apart from the
 * injected Context and factory, the class holds no state between calls.
 */
package media.idn.data.remote.source.shortMovie

import android.content.Context
import media.idn.config.SecureEnvs
import media.idn.data.base.source.shortMovie.IShortMovieDataSource
import media.idn.data.remote.mapper.shortMovie.SeriesMapper
import media.idn.data.remote.model.DataResult
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.shortMovie.ShortMovieApiService
import media.idn.data.remote.util.AESUtil
import media.idn.domain.model.norbeRia.NorbeRiaBanner
import media.idn.domain.model.norbeRia.NorbeRiaCookie
import media.idn.domain.model.norbeRia.NorbeRiaOrder
import media.idn.domain.model.norbeRia.NorbeRiaSection
import media.idn.domain.model.norbeRia.NorbeRiaSeries
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The Context is used only to read the decryption key from SecureEnvs.
 */
class RemoteNorbeRiaDataSource(
    private val context: Context,
    private val apiServiceFactory: ApiServiceFactory
) : IShortMovieDataSource.Remote {
    // The API returns the cookie encrypted; it is decrypted with the app's key before use
    override suspend fun fetchCookieFromApi(): DataResult<NorbeRiaCookie> =
        when (val result = getApiService().getCookie()) {
            is DataResult.Success -> DataResult.Success(
                data = result.data?.let {
                    // If decryption returns null, orEmpty puts an empty string in its place, so
                    // the cookie field is never null. expiredIn is copied unchanged.
                    NorbeRiaCookie(
                        AESUtil.decrypt(
                            it.encryptedCookie,
                            SecureEnvs.getEncryptionKey(context)
                        ).orEmpty(),
                        it.expiredIn
                    )
                },
                title = result.title,
                message = result.message
            )

            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }

    /**
     * When the response has no data, the safe call keeps it null rather than turning it into an
     * empty list. Every mapping method here does the same.
     */
    override suspend fun getSections(): DataResult<List<NorbeRiaSection>> =
        when (val result = getApiService().getSections()) {
            is DataResult.Success -> DataResult.Success(
                data = result.data?.map {
                    // The section type is looked up with NorbeRiaSection.Type.findById. Its items
                    // go through the same SeriesMapper that the series-list calls use.
                    NorbeRiaSection(
                        it.key,
                        it.title,
                        NorbeRiaSection.Type.findById(it.type),
                        it.items.map(SeriesMapper::toSeries),
                        it.api
                    )
                },
                title = result.title,
                message = result.message
            )

            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }

    /**
     * externalUrl is passed to getBanners exactly as given, so the caller decides which banner
     * endpoint is called.
     */
    override suspend fun getBannerDynamicUrl(externalUrl: String): DataResult<List<NorbeRiaBanner>> =
        when (val result = getApiService().getBanners(externalUrl)) {
            is DataResult.Success -> DataResult.Success(
                data = result.data?.map {
                    NorbeRiaBanner(it.name, it.key, it.value, it.url, it.position, it.isExternal)
                },
                title = result.title,
                message = result.message
            )

            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }

    /**
     * The page number is forwarded as is, with no range check here.
     */
    override suspend fun getSeriesList(page: Int): DataResult<List<NorbeRiaSeries>> =
        when (val result = getApiService().getSeriesList(page)) {
            is DataResult.Success -> DataResult.Success(
                data = result.data?.map { SeriesMapper.toSeries(it) },
                title = result.title,
                message = result.message
            )

            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }

    override suspend fun getSeriesDetail(seriesSlug: String): DataResult<NorbeRiaSeries> =
        when (val result = getApiService().getSeriesDetail(seriesSlug)) {
            is DataResult.Success -> DataResult.Success(
                data = result.data?.let(SeriesMapper::toSeries),
                title = result.title,
                message = result.message
            )

            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }

    /**
     * The tags are joined with commas, so ["drama","comedy"] is sent as "drama,comedy". It goes
     * out together with the fixed "tags" argument and the series slug.
     */
    override suspend fun getSeriesRelates(seriesSlug: String, tags: ArrayList<String>): DataResult<List<NorbeRiaSeries>> =
        when (val result = getApiService().getSeriesRelates("tags", tags.joinToString(","), seriesSlug)) {
            is DataResult.Success -> DataResult.Success(
                data = result.data?.map { SeriesMapper.toSeries(it) },
                title = result.title,
                message = result.message
            )

            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }

    override suspend fun buyContent(seriesSlug: String, episodeSlug: String?): DataResult<NorbeRiaOrder> {
        // The JSON body always holds series_slug and gets episode_slug only when one is given.
        // buyContent("s1", null) sends {"series_slug":"s1"}, while buyContent("s1", "e2") also
        // adds "episode_slug":"e2".
        val gson = JSONObject().put("series_slug", seriesSlug).apply {
            if (episodeSlug != null) put("episode_slug", episodeSlug)
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return when (val result = getApiService().buyContent(gson)) {
            is DataResult.Success -> DataResult.Success(
                data = result.data?.let {
                    // Only the order ID and the order status are kept from the purchase response.
                    NorbeRiaOrder(it.orderID, it.orderStatus)
                },
                title = result.title,
                message = result.message
            )

            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }
    }

    /**
     * A service is requested from the factory on every call. Whether an instance is reused depends
     * on ApiServiceFactory.
     */
    private fun getApiService(): ShortMovieApiService =
        apiServiceFactory.createService(ShortMovieApiService::class.java)
}
