package media.idn.shortmovie.presentation.widget.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.domain.model.Result
import media.idn.domain.repository.shortMovie.IShortMovieRepository

/** Loads the banners of a banner section from the section's api. */
class ShortMovieBannerViewModel(
    private val repository: IShortMovieRepository,
) : ViewModel() {
    private val _state = MutableLiveData(ShortMovieBannerViewState())
    val state: LiveData<ShortMovieBannerViewState> = _state

    fun load(api: String) {
        viewModelScope.launch {
            repository.getBannerDynamicUrl(api).collect { result ->
                _state.value = when (result) {
                    is Result.Success -> ShortMovieBannerViewState(banners = result.data.sortedBy { it.position })
                    is Result.Error -> ShortMovieBannerViewState(isError = true)
                }
            }
        }
    }
}
