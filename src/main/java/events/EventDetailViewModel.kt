/*
 * Each call returns a new LiveData whose block runs on the IO dispatcher once it is observed. It
 * emits loading, then either a success or the repository's error message.
 */
package events

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import api.EventResponse
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.models.obj.Event
import kotlinx.coroutines.Dispatchers
import media.idn.domain.model.Result
import media.idn.domain.repository.explore.IEventRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The event detail page's request: the event of a slug, from the app's event repository. */
class EventDetailViewModel : ViewModel(), KoinComponent {

    fun getEventDetail(slug: String): LiveData<Resource<EventResponse>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        when (val result = get<IEventRepository>().getEventDetail(slug)) {
            is Result.Success -> result.data.let {
                // The event keeps only slug, title, description and one picture: image when
                // present, else imageUrl.
                emit(Resource.success(EventResponse(Event(it.slug, it.title, it.image ?: it.imageUrl, it.description))))
            }
            is Result.Error -> emit(Resource.error(result.message))
        }
    }
}
