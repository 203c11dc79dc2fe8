/*
 * Turns the repository's static content stored under "tnc-subscription" into a flow of one
 * description string. Each upstream success is parsed as JSON and reduced to its description
 * field. Each upstream error is passed on as an error of the new result type.
 */
package media.idn.domain.interactor.norbeRia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.idn.domain.interactor.FlowInteractor
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.common.ContentStatic
import media.idn.domain.repository.common.ICommonRepository
import media.idn.domain.util.GsonUtil

class GetSubscriptionTnC (
    private val repository: ICommonRepository
) : FlowInteractor<Unit, String>() {

    companion object {}

    override fun execute(params: Unit): Flow<Result<String>> = flow {
        repository.getContent("tnc-subscription").collect { result ->
            when (result) {
                is Result.Success -> {
                    // The cast assumes success data is ContentStatic, and any other type throws a
                    // ClassCastException inside the flow.
                    val data = result.data as ContentStatic
                    val json = GsonUtil.toJsonObject(data.value)
                    // If the JSON is null, the key is missing, or the element cannot be read by
                    // asString, the result is null instead of a thrown exception.
                    val description = try {
                        json?.get("description")?.asString
                    } catch(e: Exception) {
                        null
                    }
                    // A missing description becomes a GENERAL error, so a success always carries
                    // text.
                    if (description == null) {
                        emit(Result.Error(type = ResultError.GENERAL))
                    } else {
                        emit(Result.Success(description))
                    }
                }
                is Result.Error -> {
                    // Only the type, title and message are copied into the new error.
                    emit(Result.Error(type = result.type, title = result.title, message = result.message))
                }
            }
        }
    }

}
