/*
 * Builds the Ktor HttpClient that the API service uses, with JSON content negotiation, request
 * logging tied to Lifestream debug mode with the two credential headers masked, and default
 * headers and base URL added to outgoing requests. The default-request block reads
 * Lifestream.config when a request is made. A client built before Lifestream is initialised
 * therefore starts sending the app, secret and organization headers and the Lifestream base URL
 * once a config exists.
 */
package link.idn.lifestream.di

import co.touchlab.kermit.Logger

import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

import link.idn.lifestream.Lifestream
import link.idn.lifestream.config.Config
import link.idn.lifestream.util.getUserAgent

object HttpClientFactory {
    
    /**
     * One Json instance is shared by every client this object creates, and ignoreUnknownKeys lets
     * responses carry fields the models lack without failing decoding.
     */
    private val jsonConfig = Json {
        prettyPrint = true
        ignoreUnknownKeys = true
    }
    
    fun create(customLogger: Logger = LoggerFactory.create("Ktor")): HttpClient {
        return HttpClient {
            install(ContentNegotiation) {
                json(jsonConfig)
            }
            
            install(Logging) {
                // In debug mode each message goes both to stdout and to the Kermit logger.
                logger = object : io.ktor.client.plugins.logging.Logger {
                    override fun log(message: String) {
                        // Use conditional logging based on debug mode
                        if (Lifestream.isDebug()) {
                            println("[Ktor-Debug] $message")
                        }
                        
                        // Use Kermit for proper logging
                        customLogger.d { message }
                    }
                }
                // This is chosen once when the client is built, so turning debug on later does not
                // start request logging for this client.
                level = if (Lifestream.isDebug()) {
                    LogLevel.ALL
                } else {
                    LogLevel.NONE  // No logging in production
                }
                // Keep credentials out of the request logs
                sanitizeHeader { header ->
                    header.equals("X-Secret-Key", ignoreCase = true) ||
                        header.equals("x-api-key", ignoreCase = true)
                }
            }
            
            defaultRequest {
                // API key from Config
                header("x-api-key", Config.API_KEY)
                
                header(HttpHeaders.UserAgent, getUserAgent())
                
                // Use the existing Lifestream config if available
                val existingConfig = Lifestream.config
                // Without a config, requests carry only the API key and user agent and go to
                // Config.BASE_URL.
                if (existingConfig != null) {
                    // Lifestream is initialized, use its configuration
                    url(Lifestream.buildBaseUrl())
                    header("X-App-ID", existingConfig.appId)
                    header("X-Secret-Key", existingConfig.secretKey)
                    header("X-Organization", existingConfig.organization)
                } else {
                    // Lifestream not initialized, use default configuration
                    url(Config.BASE_URL)
                }
            }
        }
    }
}
