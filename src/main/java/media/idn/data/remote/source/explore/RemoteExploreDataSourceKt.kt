/*
 * Shared helper for the explore data sources: it runs a network call, turns its NetworkResponse
 * into a Result through toResult, and applies the mapper to success data.
 */
@file:JvmName("RemoteExploreDataSourceKt")

package media.idn.data.remote.source.explore

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.explore.ExploreDetail
import media.idn.data.remote.model.explore.ExploreDetailResponse

/**
 * The mapper runs only on Success, so it never sees error payloads; an Error result is passed back
 * as it is.
 */
suspend fun processExploreDetail(
    key: String,
    pages: Int,
    call: suspend (key: String, pages: Int) -> NetworkResponse<ExploreDetailResponse, ErrorResponse>,
    mapper: (ExploreDetailResponse) -> ExploreDetail
): Result<ExploreDetail> = when (val result = call(key, pages).toResult()) {
    is Result.Success -> Result.Success(mapper(result.data))
    is Result.Error -> result
}
