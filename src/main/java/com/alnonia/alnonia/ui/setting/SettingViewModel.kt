package com.alnonia.alnonia.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.alnonia.alnonia.data.model.Resource
import kotlinx.coroutines.Dispatchers
import media.idn.domain.model.Result
import media.idn.domain.repository.account.IAccountRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The older settings' work: clearing the user's reading history through the account repository,
 * and whether the night mode was changed while the screen was open.
 */
class SettingViewModel : ViewModel(), KoinComponent {

    private val accountRepository: IAccountRepository by inject()

    private var nightModeChanged = false

    fun updateNightMode(changed: Boolean) {
        nightModeChanged = nightModeChanged || changed
    }

    fun hasChanges(): Boolean = nightModeChanged

    fun clearHistoryResult(): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        emit(
            when (val result = accountRepository.clearHistory()) {
                is Result.Success -> Resource.success(Unit)
                is Result.Error -> Resource.error(result.message)
            }
        )
    }
}
