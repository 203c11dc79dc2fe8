/*
 * Builds a place query from the mode, the country slug, the keyword and the page, and feeds each
 * answer into one results LiveData. The screen sets the mode and the country slug through the
 * exposed MutableLiveData. search only stores the keyword, and nothing is fetched until loadPage
 * is called.
 */
package com.alnonia.alnonia.ui.auth.completeAuth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.data.remote.SpinnerFilterData
import com.alnonia.alnonia.ui.auth.authService
import viewmodel.qnaRequest
import viewmodel.takeFrom

/**
 * The place picker's pages: what [mode] names ("country_code", "country" or "city", the latter
 * of the country [countrySlug] names), those matching the keyword searched, page by page.
 */
class SpinnerFilterViewModel : ViewModel() {

    private val mode = MutableLiveData<String?>()
    private val countrySlug = MutableLiveData<String?>()
    private var keyword = ""
    private val results = MediatorLiveData<Resource<SpinnerFilterData>>()

    fun mode(): MutableLiveData<String?> = mode

    fun countrySlug(): MutableLiveData<String?> = countrySlug

    fun results(): LiveData<Resource<SpinnerFilterData>> = results

    fun search(keyword: String) {
        this.keyword = keyword
    }

    fun loadPage(page: String) {
        // An unset mode or country slug is sent as an empty string, and the page is passed on
        // exactly as given.
        val query = mapOf(
            "mode" to mode.value.orEmpty(),
            "country" to countrySlug.value.orEmpty(),
            "keyword" to keyword,
            "page" to page,
        )
        val request = qnaRequest(SpinnerFilterData::class.java) { authService().places(query) }
        // Each loaded page's request is routed into the same results, so observers read every page
        // through this one LiveData.
        results.takeFrom(request)
    }
}
