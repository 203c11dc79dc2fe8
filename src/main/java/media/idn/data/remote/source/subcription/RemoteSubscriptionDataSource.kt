/*
 * Turns subscription API calls into domain results. Each public method builds a JSON request body
 * where one is needed, gets a SubscriptionApiService from the factory and awaits the call. A
 * Success is rebuilt with its payload mapped through SubscriptionMapper into Subscription,
 * SubscriptionStatus or SubscriptionDetail, keeping the response's title and message. The four
 * error variants are returned as they came. The methods hold no state of their own beyond the
 * factory.
 */
package media.idn.data.remote.source.subcription

import media.idn.data.base.source.subscription.ISubscriptionDataSource
import media.idn.data.extension.toJsonRequestBody
import media.idn.data.remote.mapper.subscription.SubscriptionMapper
import media.idn.data.remote.model.DataResult
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.subscription.SubscriptionApiService
import media.idn.domain.model.subscription.Subscription
import media.idn.domain.model.subscription.SubscriptionDetail
import media.idn.domain.model.subscription.SubscriptionStatus
import org.json.JSONObject

class RemoteSubscriptionDataSource(
	private val apiServiceFactory: ApiServiceFactory
) : ISubscriptionDataSource.Remote {
	override suspend fun getSubscriptionStatus(): DataResult<SubscriptionStatus?> {
		val response = getSubscriptionApiService().getSubscriptionStatus()
		return when (response) {
			is DataResult.Success -> {
				// A null payload stays null inside the Success rather than becoming an error. Each
				// of the two subscriptions is mapped only when present, so a missing one stays
				// null.
				val subStatus = response.data?.let {
					SubscriptionStatus(
						activeSubscription = it.activeSubscription?.let { subscription -> SubscriptionMapper.toSubscription(subscription) },
						availableSubscription = it.availableSubscription?.let { subscription -> SubscriptionMapper.toSubscription(subscription) }
					)
				}
				DataResult.Success(
					data = subStatus,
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

	override suspend fun getSubscriptionDetail(): DataResult<SubscriptionDetail?> {
		val response = getSubscriptionApiService().getSubscriptionDetail()
		return when (response) {
			is DataResult.Success -> {
				// Available subscriptions are mapped one by one in their original order, and a
				// null list stays null. The purchasable list is handed to the mapper as it is,
				// with no null check here.
				val subDetail = response.data?.let {
					SubscriptionDetail(
						bannerUrl = it.banner?.imageUrl,
						activeSubscription = it.activeSubscription?.let { sub -> SubscriptionMapper.toSubscription(sub) },
						availableSubscriptions = it.availableSubscriptions?.map { sub -> SubscriptionMapper.toSubscription(sub) },
						purchasableSubscription = SubscriptionMapper.toSubscriptionPackageList(it.purchasableSubscription)
					)
				}
				DataResult.Success(
					data = subDetail,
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

	override suspend fun checkout(sku: String): DataResult<Subscription?> {
		// The body is a JSON object with one key, so sku "abc" gives {"sku":"abc"}.
		val request = JSONObject().put("sku", sku).toJsonRequestBody()
		val response = getSubscriptionApiService().checkout(request)
		return when (response) {
			is DataResult.Success -> {
				DataResult.Success(
					data = response.data?.let { SubscriptionMapper.toSubscription(it) },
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

	/**
	 * Starts the subscription of the order [orderId], paid in the store.
	 */
	override suspend fun claim(orderId: String, networkInfo: String): DataResult<Subscription?> {
		// The body carries the store order id and the network info string under the keys order_id
		// and network_info.
		val request = JSONObject().put("order_id", orderId).put("network_info", networkInfo).toJsonRequestBody()
		return when (val response = getSubscriptionApiService().claim(request)) {
			is DataResult.Success -> DataResult.Success(
				data = response.data?.let { SubscriptionMapper.toSubscription(it) },
				title = response.title,
				message = response.message
			)

			is DataResult.GeneralError,
			is DataResult.NoInternetError,
			is DataResult.NetworkError,
			is DataResult.ServerError -> response
		}
	}

	/**
	 * claimVoucher and redeemCode send the same body shape, code and device_id, and differ only in
	 * the endpoint they call. done drops whatever the success carried and returns Unit, keeping
	 * title and message.
	 */
	override suspend fun claimVoucher(code: String, deviceId: String): DataResult<Unit?> =
		done(getSubscriptionApiService().claimVoucher(JSONObject().put("code", code).put("device_id", deviceId).toJsonRequestBody()))

	override suspend fun redeemCode(code: String, deviceId: String): DataResult<Unit?> =
		done(getSubscriptionApiService().redeemCode(JSONObject().put("code", code).put("device_id", deviceId).toJsonRequestBody()))

	/** A success carries nothing to read. */
	private fun done(response: DataResult<Any>): DataResult<Unit?> = when (response) {
		is DataResult.Success -> DataResult.Success(Unit, response.title, response.message)
		is DataResult.GeneralError,
		is DataResult.NoInternetError,
		is DataResult.NetworkError,
		is DataResult.ServerError -> response
	}

	/**
	 * A service is requested from the factory on every call, and nothing is cached in this class.
	 */
	private fun getSubscriptionApiService(): SubscriptionApiService =
		apiServiceFactory.createService(SubscriptionApiService::class.java)

	companion object
}
