package media.idn.domain.repository.common

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result

/**
 * Measures the download speed of the connection, in kilobits per second, against a test URL.
 */
interface IInternetSpeedRepository {

    fun measureSpeed(url: String): Flow<Result<Int>>
}
