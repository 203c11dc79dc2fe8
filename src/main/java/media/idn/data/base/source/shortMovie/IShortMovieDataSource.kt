package media.idn.data.base.source.shortMovie

import media.idn.data.remote.model.DataResult
import media.idn.domain.model.norbeRia.NorbeRiaBanner
import media.idn.domain.model.norbeRia.NorbeRiaCookie
import media.idn.domain.model.norbeRia.NorbeRiaOrder
import media.idn.domain.model.norbeRia.NorbeRiaSection
import media.idn.domain.model.norbeRia.NorbeRiaSeries

interface IShortMovieDataSource {

    /** Short movie series, their sections and banners, buying episodes and the video cookie. */
    interface Remote {
        suspend fun fetchCookieFromApi(): DataResult<NorbeRiaCookie>

        suspend fun getSections(): DataResult<List<NorbeRiaSection>>

        suspend fun getBannerDynamicUrl(externalUrl: String): DataResult<List<NorbeRiaBanner>>

        suspend fun getSeriesList(page: Int): DataResult<List<NorbeRiaSeries>>

        suspend fun getSeriesDetail(seriesSlug: String): DataResult<NorbeRiaSeries>

        suspend fun getSeriesRelates(seriesSlug: String, tags: ArrayList<String>): DataResult<List<NorbeRiaSeries>>

        suspend fun buyContent(seriesSlug: String, episodeSlug: String?): DataResult<NorbeRiaOrder>
    }

    /** The series on screen, the last watched series, the video cookie and age confirmations. */
    interface Cache
}
