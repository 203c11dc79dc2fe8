package com.alnonia.alnonia.ui.explore.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.alnonia.alnonia.data.model.ArticleListData
import com.alnonia.alnonia.data.model.Resource
import media.idn.data.remote.service.factory.ApiServiceFactory
import viewmodel.ProfileApiService
import viewmodel.qnaRequest
import viewmodel.takeFrom

/** The signed-in reader's bookmarked articles, a page at a time, and the articles they read last. */
class ArticleListViewModel : ViewModel() {

    private val bookmarkData = MediatorLiveData<Resource<ArticleListData>>()

    private fun service(): ProfileApiService = ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<ProfileApiService>()

    fun loadBookmarks(page: String) {
        val request = qnaRequest(ArticleListData::class.java) { service().bookmarks(page) }
        bookmarkData.takeFrom(request)
    }

    fun getBookmarkData(): LiveData<Resource<ArticleListData>> = bookmarkData

    /** The last read articles, asked for anew by each call (the screen observes it on each refresh). */
    fun getLastReadData(): LiveData<Resource<ArticleListData>> =
        qnaRequest(ArticleListData::class.java) { service().lastRead("1") }
}
