package media.idn.data.remote.source.overview

import media.idn.data.base.source.overview.IOverviewDataSource
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.overview.OverviewApiService
import media.idn.domain.model.Result
import kotlin.coroutines.cancellation.CancellationException

class RemoteOverviewDataSource(
    private val apiServiceFactory: ApiServiceFactory
) : IOverviewDataSource {
    override suspend fun getAnimation(source: String): Result<String> {
        // Any Exception other than cancellation, including failure to create the service, becomes a bare Result.Error that
        // carries no status or cause.
        return try {
            val service = apiServiceFactory.createService<OverviewApiService>()
            let {
                val response = service.getAnimation(source)
                Result.Success(data = response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error()
        }
    }
}
