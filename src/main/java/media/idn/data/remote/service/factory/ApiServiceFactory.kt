package media.idn.data.remote.service.factory

import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import retrofit2.Retrofit

/**
 * Builds Retrofit services from the Retrofit builder registered in Koin under [retrofitBuilderName]
 * (BASE_RETROFIT_BUILDER, IDN_RETROFIT_BUILDER, NEW_IDN_RETROFIT_BUILDER, ...), with the user's
 * HTTP client. Each call builds anew, so a service always sees the current Koin definitions.
 */
class ApiServiceFactory(private val retrofitBuilderName: String) : KoinComponent {

    /** Name of the Retrofit builder this factory uses by default. */
    val defaultApiIndex: String
        get() = retrofitBuilderName

    fun createHttpClient(): OkHttpClient = get(named("OKHTTP_CLIENT_USER"))

    fun createRetrofit(client: OkHttpClient): Retrofit =
        get<Retrofit.Builder>(named(retrofitBuilderName)).client(client).build()

    fun provideRetrofit(builderName: String): Retrofit =
        get<Retrofit.Builder>(named(builderName)).client(createHttpClient()).build()

    fun <T> createService(service: Class<T>): T = createRetrofit(createHttpClient()).create(service)

    inline fun <reified T> createService(): T = createService(T::class.java)
}
