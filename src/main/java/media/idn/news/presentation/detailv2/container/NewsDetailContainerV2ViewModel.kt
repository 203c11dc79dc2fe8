package media.idn.news.presentation.detailv2.container

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.framework.worker.quest.NewsQuestMissionObserver
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.getData
import media.idn.domain.repository.article.IArticleRepository
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.news.framework.interactor.NewsDetailContainerInteractors
import media.idn.news.framework.mapper.detail.ContentMapper
import media.idn.news.framework.mapper.detail.FooterMapper
import media.idn.news.framework.mapper.detail.GeneralMapper
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.NewsDetailDataView

/**
 * The pager of full articles opened from the swipe preview. Its pages are the articles the preview
 * cached under the session id, each pointing at the next as its next article; the shown page is
 * completed with the article's full detail. A signed-in reader sees the quest's reading mission,
 * whose widget opens the quest page.
 */
class NewsDetailContainerV2ViewModel(
    sessionId: String,
    position: Int,
    private val interactor: NewsDetailContainerInteractors,
    private val articleRepository: IArticleRepository,
    private val authRepository: IAuthRepository,
    private val missionObserver: NewsQuestMissionObserver,
) : MviViewModel<NewsDetailContainerV2Intent, NewsDetailContainerV2ViewState, NewsDetailContainerV2Effect>(
    NewsDetailContainerV2ViewState(sessionId = sessionId)
) {

    private var articles: List<Article> = emptyList()
    private val loadedDetails = mutableSetOf<Int>()
    private var missionJobs: List<Job> = emptyList()

    init {
        handleIntent(NewsDetailContainerV2Intent.Init(sessionId, position))
    }

    override fun handleIntent(intent: NewsDetailContainerV2Intent) {
        super.handleIntent(intent)
        when (intent) {
            is NewsDetailContainerV2Intent.Init -> onInit(intent.sessionId, intent.position)
            is NewsDetailContainerV2Intent.SetPageSelected -> {
                setState { copy(status = NewsDetailContainerV2Status.PageOnChanged, currentPos = intent.position) }
                loadDetail(intent.position)
            }
            NewsDetailContainerV2Intent.LoadMission -> loadMission()
            NewsDetailContainerV2Intent.ClickQuestFloating -> openQuestProgress()
        }
    }

    /**
     * A signed-in reader's reading mission: read from the quest the quest config names (whose
     * detail is cached for the worker that follows the mission) and passed on as that worker
     * passes it, then each step of its progress (the last of each again for a new page view).
     */
    private fun loadMission() {
        missionJobs.forEach { it.cancel() }
        if (authRepository.getAuth().getData() == null) return
        missionJobs = listOf(
            launchJob {
                val config = interactor.questConfig
                val missionSlug = config.getActiveMissionSlug(NEWS_PAGE)
                config.getSlug()?.takeIf { missionSlug != null }?.let { interactor.getQuestDetail(it).getData() }
                    ?.missions?.find { it.slug == missionSlug }?.let(missionObserver::publish)
                missionObserver.mission.collect { sendEffect(NewsDetailContainerV2Effect.StartQuestMission(it)) }
            },
            launchJob {
                missionObserver.progress.collect {
                    sendEffect(NewsDetailContainerV2Effect.UpdateMissionProgress(PROGRESS_DEBOUNCE_MILLIS, it))
                }
            },
        )
    }

    /** The quest page, signed in with the reader's token (joined to the page's query string). */
    private fun openQuestProgress() {
        val url = interactor.questConfig.getUrl() ?: return
        val token = authRepository.getAuth().getData()?.token ?: return
        sendEffect(NewsDetailContainerV2Effect.OpenQuestProgress("$url&access_token=$token"))
    }

    /** Whether leaving the pager asks the reader to try another article first. */
    fun isBackSuggestionEnabled(): Boolean = interactor.backStepSuggestionConfig.isEnabled()

    /** How long the back suggestion stays before closing by itself; null keeps it open. */
    fun backSuggestionTimer(): Long? = interactor.backStepSuggestionConfig.getTimer()

    private fun onInit(sessionId: String, position: Int) {
        val json = articleRepository.getCachedArticle(sessionId).data
        articles = runCatching {
            Gson().fromJson<List<Article>>(json, object : TypeToken<List<Article>>() {}.type)
        }.getOrNull().orEmpty()
        if (articles.isEmpty()) {
            setState { copy(status = NewsDetailContainerV2Status.Error) }
            return
        }
        val pages = articles.mapIndexed { index, article -> toDataView(article, articles.getOrNull(index + 1)) }
        val page = position.coerceIn(0, pages.lastIndex)
        setState { copy(status = NewsDetailContainerV2Status.Success, articleDataViews = pages, currentPos = page) }
        if (pages.size > 1 && interactor.swipeGestureConfig.isEnabled()) {
            sendEffect(NewsDetailContainerV2Effect.ShowSwipeSuggestion)
        }
        loadDetail(page)
    }

    /**
     * Each page's full article is read once; a failed read leaves the page as the preview had it.
     */
    private fun loadDetail(position: Int) {
        val article = articles.getOrNull(position) ?: return
        if (!loadedDetails.add(position)) return
        launchJob {
            val result = kotlinx.coroutines.withContext(IDNCoroutineDispatcher.ioDispatcher) {
                interactor.getArticle(article.slug, null, null, null, null)
            }
            if (result is Result.Success) {
                val page = toDataView(result.data, articles.getOrNull(position + 1))
                setState {
                    copy(articleDataViews = articleDataViews.toMutableList().also { it[position] = page })
                }
            } else {
                loadedDetails.remove(position)
            }
        }
    }

    private fun toDataView(article: Article, next: Article?): NewsDetailDataView {
        val general = GeneralMapper.toGeneralSectionDataView(article)
        return NewsDetailDataView(
            showSkeleton = false,
            generalSection = general.copy(nextArticle = next?.let { toNavigation(it) }),
            contentSection = ContentMapper.toContentSectionDataView(article),
            footerSection = FooterMapper.toFooterSectionDataView(article),
        )
    }

    private fun toNavigation(article: Article): GeneralSectionDataView.NavigationArticleDataView {
        val general = GeneralMapper.toGeneralSectionDataView(article)
        return GeneralSectionDataView.NavigationArticleDataView(
            author = general.author,
            publisher = general.publisher,
            cover = general.cover,
            title = general.title,
            slug = general.articleSlug,
            page = null,
            isAdult = general.isAdult,
            uuid = general.uuid,
            category = general.category,
            releaseDate = general.releaseDate,
            updatedDate = general.updatedDate,
            tags = FooterMapper.toFooterSectionDataView(article).tags,
        )
    }

    private companion object {
        /** Progress steps that come close together show as one. */
        const val PROGRESS_DEBOUNCE_MILLIS = 500L

        /** The page whose active mission the reader shows. */
        const val NEWS_PAGE = "news_detail"
    }
}
