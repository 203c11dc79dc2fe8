/*
 * Turns gallery-folder query parameters into a GalleryRepository folder fetch, recomputed each
 * time paramsF emits a new parameter map.
 */
package com.alnonia.alnonia.ui.editor.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.alnonia.alnonia.repository.GalleryRepository
import com.alnonia.alnonia.ui.base.BaseViewModel

class GalleryEditorFolderViewModel : BaseViewModel() {
    /**
     * Must be assigned before fetchGalleryFolder is first read, because the lazy block reads it
     * then; otherwise UninitializedPropertyAccessException is thrown.
     */
    lateinit var paramsF: MutableLiveData<Map<String, String>>

    // Refetches the gallery folders whenever the query parameters change
    private val fetchGalleryFolder by lazy {
        // switchMap follows only the LiveData for the latest parameters and drops the previous
        // fetch's source.
        paramsF.switchMap { GalleryRepository.fetchFolder(it) }
    }
}
