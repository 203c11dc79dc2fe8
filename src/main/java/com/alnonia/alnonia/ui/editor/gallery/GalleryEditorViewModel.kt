/*
 * Turns gallery editor requests into repository calls by posting parameter maps to LiveData
 * fields, each mapped by switchMap to a repository result. Each request method creates its
 * parameter LiveData on first use and then posts a new map. The matching result getter lazily
 * builds a switchMap over that same field. A result getter must therefore be called only after its
 * request method, since reading an uninitialized lateinit field throws. Image upload skips this
 * path and returns the repository LiveData directly.
 */
package com.alnonia.alnonia.ui.editor.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.alnonia.alnonia.models.response.Result
import com.alnonia.alnonia.repository.GalleryRepository
import com.alnonia.alnonia.ui.base.BaseViewModel
import okhttp3.MultipartBody
import okhttp3.RequestBody

class GalleryEditorViewModel : BaseViewModel() {

    companion object {
        const val PAGE = "page"
        const val KEYWORD = "keyword"
        const val RANDOM_KEY = "random_key"
        const val NAME = "name"
        const val DESCRIPTION = "description"
    }

    /**
     * Created by loadMedia and read by the mediaResult switchMap, which stays bound to this exact
     * instance.
     */
    lateinit var params: MutableLiveData<Map<String, String>>
    lateinit var paramSearch: MutableLiveData<Map<String, String>>
    private val pendingData = MutableLiveData<Any?>()
    lateinit var paramCreateG: MutableLiveData<Map<String, String>>
    lateinit var paramsF: MutableLiveData<Map<String, String>>

    /**
     * Each call starts a separate repository upload with its own LiveData, unlike the
     * parameter-driven requests below.
     */
    fun uploadImage(params: Map<String, RequestBody>, image: MultipartBody.Part?): LiveData<Result> {
        return GalleryRepository.uploadImage(params, image)
    }

    /**
     * Lazy, so the switchMap is built only on first access. Every new map posted to paramSearch
     * reruns searchMedia and drops the previous source.
     */
    private val searchResult by lazy {
        paramSearch.switchMap {
            GalleryRepository.searchMedia(it!!)
        }
    }

    private val createFolderResult by lazy {
        paramCreateG.switchMap {
            GalleryRepository.createFolder(it!!)
        }
    }

    private val folderResult by lazy {
        paramsF.switchMap {
            GalleryRepository.fetchGalleryFolder(it!!)
        }
    }

    fun createFolderResult(): LiveData<Result> = createFolderResult

    fun folderResult(): LiveData<Result> = folderResult

    private val mediaResult by lazy {
        params.switchMap {
            GalleryRepository.fetchMedia(it!!)
        }
    }

    fun mediaResult(): LiveData<Result> = mediaResult

    fun searchResult(): LiveData<Result> = searchResult

    fun loadMedia(page: String, randomKey: String) {
        // The field is created only once, because replacing it would leave the existing switchMap
        // observing an old LiveData that never changes again.
        if (!this::params.isInitialized) {
            params = MutableLiveData<Map<String, String>>()
        }
        params.value = mapOf(
            PAGE to page,
            RANDOM_KEY to randomKey
        )
    }

    fun createFolder(name: String, description: String) {
        if (!this::paramCreateG.isInitialized) {
            paramCreateG = MutableLiveData<Map<String, String>>()
        }
        paramCreateG.value = mapOf(
            NAME to name,
            DESCRIPTION to description
        )
    }

    fun fetchGalleryFolder(page: String) {
        if (!this::paramsF.isInitialized) {
            paramsF = MutableLiveData<Map<String, String>>()
        }
        paramsF.value = mutableMapOf(
            PAGE to page
        )
    }

    fun searchMedia(page: String, query: String) {
        if (!this::paramSearch.isInitialized) {
            paramSearch = MutableLiveData<Map<String, String>>()
        }
        paramSearch.value = mapOf(
            KEYWORD to query,
            PAGE to page,
            RANDOM_KEY to "all"
        )
    }

}
