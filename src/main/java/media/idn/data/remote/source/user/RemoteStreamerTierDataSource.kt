package media.idn.data.remote.source.user

import media.idn.data.base.source.user.IStreamerTierDataSource
import media.idn.data.remote.model.DataResult
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.user.StreamerTierApiService
import media.idn.domain.model.user.streamer.StreamerTier

class RemoteStreamerTierDataSource(
	private val apiServiceFactory: ApiServiceFactory
) : IStreamerTierDataSource.Remote {
	/**
	 * Error variants pass through unchanged. A null list becomes an empty one.
	 * Entries keep their order, and each entry's two badge colors are grouped into one Color.
	 */
	override suspend fun tierMasterData(): DataResult<List<StreamerTier>> {
		val service = apiServiceFactory.createService(StreamerTierApiService::class.java)
		val response = service.getTierMasterData()
		return when (response) {
			is DataResult.Success -> {
				DataResult.Success(
					data = response.data.orEmpty().map {
						StreamerTier(
							level = it.level,
							name = it.name,
							icon = it.icon,
							color = StreamerTier.Color(
								badgeColor = it.badgeColor,
								badgeStrokeColor = it.badgeStrokeColor
							)
						)
					},
					title = response.title,
					message = response.message
				)
			}

			is DataResult.GeneralError,
			is DataResult.NoInternetError,
			is DataResult.NetworkError,
			is DataResult.ServerError -> response
		}
	}
}
