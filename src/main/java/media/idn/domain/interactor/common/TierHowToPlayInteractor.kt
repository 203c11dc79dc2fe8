/*
 * Turns one static content entry into a tier how-to-play model, emitted as a flow. execute
 * collects the repository's content flow for a fixed key. It passes each success through getRules
 * to parse the value into rules, and re-emits each error with its type and system message. Each
 * upstream result yields exactly one downstream result.
 */
package media.idn.domain.interactor.common

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.idn.domain.interactor.FlowInteractor
import media.idn.domain.model.Result
import media.idn.domain.model.common.TierHowToPlay
import media.idn.domain.repository.common.ICommonRepository

class TierHowToPlayInteractor constructor(
    private val repository: ICommonRepository,
) : FlowInteractor<Unit, TierHowToPlay>() {
    companion object {}

    override fun execute(params: Unit): Flow<Result<TierHowToPlay>> {
        return flow {
            // Every result the repository emits is mapped and re-emitted, so this flow completes
            // when the repository's flow completes.
            repository.getContentStatic("cara-naik-level-user-tier").collect { result ->
                when (result) {
                    is Result.Success -> {
                        emit(Result.Success(TierHowToPlay(
                            name = result.data.name,
                            rules = result.data.value.getRules()
                        )))
                    }
                    is Result.Error -> {
                        emit(Result.Error(result.type, systemMessage = result.systemMessage))
                    }
                }
            }
        }
    }

    // Parses the static content value as a JSON array of rules; invalid JSON yields no rules.
    private fun String.getRules() : List<TierHowToPlay.Rules> {
        // IllegalStateException covers valid JSON that is not an array, such as an object, where
        // asJsonArray throws.
        val array: JsonArray? = try {
            JsonParser.parseString(this).asJsonArray
        } catch (e: JsonSyntaxException) {
            null
        } catch (e: IllegalStateException) {
            null
        }
        // A null array from unparsable input becomes an empty list rather than null.
        return array?.mapNotNull {
            // A non-object element, or one missing its title, description or icon (absent or
            // JSON null), is skipped.
            val jsonObject = it as? JsonObject ?: return@mapNotNull null
            TierHowToPlay.Rules(
                title = (jsonObject["title"] as? JsonPrimitive)?.asString ?: return@mapNotNull null,
                description = (jsonObject["description"] as? JsonPrimitive)?.asString ?: return@mapNotNull null,
                icon = (jsonObject["icon"] as? JsonPrimitive)?.asString ?: return@mapNotNull null,
            )
        } ?: emptyList()
    }
}
