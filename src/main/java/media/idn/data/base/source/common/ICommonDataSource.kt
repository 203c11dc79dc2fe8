package media.idn.data.base.source.common

import media.idn.data.remote.model.DataResult
import media.idn.domain.model.Result
import media.idn.domain.model.common.Announcement
import media.idn.domain.model.common.ContentStatic
import media.idn.domain.model.common.ContentType

interface ICommonDataSource {

    /** Static content pages, what a link points at, and the top-up notices. */
    interface Remote {
        suspend fun getContentStatic(slug: String): DataResult<ContentStatic?>

        suspend fun getContentType(slug: String, url: String): DataResult<ContentType?>

        suspend fun getAnnouncements(): DataResult<List<Announcement>?>
    }

    /** The connection's download speed. */
    interface InternetSpeed {
        suspend fun measureSpeed(url: String): Result<Int>
    }
}
