package com.alnonia.alnonia.ui.profile.writerProfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.models.obj.Article
import com.alnonia.alnonia.ui.article.DeleteArticleViewModel
import media.idn.data.remote.service.factory.ApiServiceFactory
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import viewmodel.qnaRequest
import viewmodel.takeFrom

/**
 * The writer's own articles in one state ("publish", "on-hold", "revision", "rejected", "draft"),
 * page by page: every page requested arrives on the one [getMyArticles] stream.
 */
class WriterProfileViewModel : ViewModel() {

    data class MyArticles(val articles: List<Article>? = null)

    /** The writer's articles call (raw, read with the older screens' Gson models). */
    interface WriterApiService {
        @GET("v3/community/articles")
        suspend fun myArticles(@Query("page") page: String, @Query("status") status: String): Response<ResponseBody>
    }

    private val myArticles = MediatorLiveData<Resource<MyArticles>>()

    private val deleter = DeleteArticleViewModel()

    fun fetchMyArticles(page: String, status: String) {
        val request = qnaRequest(MyArticles::class.java) {
            ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<WriterApiService>().myArticles(page, status)
        }
        myArticles.takeFrom(request)
    }

    fun getMyArticles(): LiveData<Resource<MyArticles>> = myArticles

    fun deleteArticle(randomKey: String): LiveData<Resource<String>> = deleter.deleteArticle(randomKey)
}
