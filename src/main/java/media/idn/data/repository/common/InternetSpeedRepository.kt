/*
 * Exposes a speed measurement of the given URL as a cold flow; each collection runs the
 * measurement again and emits its single Int result.
 */
package media.idn.data.repository.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.idn.data.remote.source.common.InternetSpeedDataSource
import media.idn.domain.model.Result
import media.idn.domain.repository.common.IInternetSpeedRepository

class InternetSpeedRepository(private val dataSource: InternetSpeedDataSource) : IInternetSpeedRepository {

    override fun measureSpeed(url: String): Flow<Result<Int>> = flow { emit(dataSource.measureSpeed(url)) }
}
