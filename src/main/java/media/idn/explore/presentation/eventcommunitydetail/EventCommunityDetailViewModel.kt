/*
 * Drives an event community detail screen: it loads an event, keeps the user's article picks
 * within per-topic quotas, and posts claims back through IEventRepository. Each intent enters
 * handleIntent, which updates the view state synchronously and, for any network work, launches a
 * coroutine on the IO dispatcher. Those coroutines call fetchEvent, fetchClaimArticles or
 * fetchUnClaimArticles, which write their results back with setState. Article selection reads
 * state that fetchEvent sets up: the rule list, the total quota and slugArticlesSelected. Load
 * must therefore finish before selecting or claiming has any effect. Failures become one-off
 * effects through sendEffect, mostly via emitError.
 */
package media.idn.explore.presentation.eventcommunitydetail

import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.extension.formatDate
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.repository.explore.IEventRepository
import media.idn.explore.R
import media.idn.explore.framework.mapper.eventcommunitydetail.EventCommunityDetailArticleClaimMapper
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailAnchorDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailArticleDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailDataView
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailRuleDataView

class EventCommunityDetailViewModel(
    slug: String,
    private val eventRepository: IEventRepository
) : MviViewModel<EventCommunityDetailIntent, EventCommunityDetailViewState, EventCommunityDetailEffect>(
    initialState = EventCommunityDetailViewState(slug = slug)
) {
    /**
     * Reads the slug from the state on first use. No handler here copies a new slug into the
     * state, so this always equals the constructor slug used for the initial state.
     */
    private val eventSlug: String by lazy { currentState.slug }
    /**
     * Fixed tab list in which only the first tab, "all-article", starts active. Every count is 0.
     * Both ChangeAnchor and fetchEvent rebuild from this list, so an activation is never carried
     * into the next change.
     */
    private val anchors = listOf(
        EventCommunityDetailAnchorDataView(R.string.event_community_detail_tab_my_article, "all-article", 0, true),
        EventCommunityDetailAnchorDataView(R.string.event_community_detail_tab_pending, "pending", 0, false),
        EventCommunityDetailAnchorDataView(R.string.event_community_detail_tab_approved, "approved", 0, false),
        EventCommunityDetailAnchorDataView(R.string.event_community_detail_tab_rejected, "rejected", 0, false)
    )
    private val isLoggedIn: Boolean by lazy { true }

    companion object {
        /**
         * Fallback for missing numbers such as id, dates, claim count and quota. It is also the
         * quota of the placeholder "free" rule, which getFilteredRules relies on to hide that
         * rule.
         */
        const val DEFAULT_VALUE = 0
    }

    init {
        // Loading starts as soon as the view model is constructed. Screens therefore never need to
        // send Load themselves; retry sends it again.
        handleIntent(intent = EventCommunityDetailIntent.Load)
    }

    override fun handleIntent(intent: EventCommunityDetailIntent) {
        // The base class sees every intent before the state or effects below change.
        super.handleIntent(intent)
        when (intent) {
            // Clears the loading and error flags. The status is set to ContentDetail.Error rather
            // than a success status.
            EventCommunityDetailIntent.Idle -> setState {
                copy(
                    isLoading = false,
                    isError = null,
                    status = EventCommunityDetailStatus.ContentDetail.Error
                )
            }
            is EventCommunityDetailIntent.Load -> {
                // The loading state is set before the coroutine starts, so the screen shows
                // progress even if the fetch returns at once.
                setState { copy(isLoading = true, isError = null, status = EventCommunityDetailStatus.ContentDetail.Loading) }
                viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                    fetchEvent()
                }
            }
            is EventCommunityDetailIntent.ChangeAnchor -> {
                // For example, slug "pending" makes only the second tab active. A slug that
                // matches no tab leaves every tab inactive and sets currentAnchor to null.
                val slug = intent.slug
                var currentAnchor: EventCommunityDetailAnchorDataView? = null
                val newAnchors = anchors.map {
                    val isActive = it.slug == slug
                    val newAnchor = it.copy(isActive = isActive)
                    if (newAnchor.slug == slug) {
                        currentAnchor = newAnchor
                    }

                    newAnchor
                }

                // If the event has not loaded, dataView stays null and the new tab flags are lost,
                // but currentAnchor is still stored.
                setState {
                    copy(
                        dataView = dataView?.copy(
                            anchors = newAnchors
                        ),
                        currentAnchor = currentAnchor,
                        status = EventCommunityDetailStatus.AnchorChanged
                    )
                }
            }
            is EventCommunityDetailIntent.LoadClaimArticles -> {
                // Loading claim articles highlights the rule named in the intent.
                val (rule, newRules) = currentState.dataView?.let { dataView ->
                    selectRuleCategory(slug = intent.ruleSlug)
                } ?: Pair(null, emptyList())
                // Stays null when no event is loaded. In that case the rule list and the data view
                // remain absent.
                val newDataView = currentState.dataView?.copy(
                    rules = newRules
                )
                setState {
                    copy(
                        isLoading = true,
                        status = EventCommunityDetailStatus.ClaimArticles.Loading,
                        dataView = newDataView,
                        currentRule = rule
                    )
                }
                viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                    // The "all-article" tab lists articles not yet claimed and filters them by
                    // topic. Every other tab lists claims whose status equals the tab slug.
                    if (intent.currentAnchor == "all-article") {
                        val ruleCategorySlug =
                            if (intent.ruleSlug == "free") {
                                null
                            } else {
                                intent.ruleSlug
                            }
                        fetchUnClaimArticles(
                            ruleCategorySlug = ruleCategorySlug,
                            page = 1
                        )
                    } else {
                        fetchClaimArticles(
                            anchorSlug = intent.currentAnchor,
                            page = 1
                        )
                    }
                }
            }
            is EventCommunityDetailIntent.LoadNextClaimArticles -> {
                // Pagination reuses the tab and rule stored in the state, not values carried in
                // the intent. Only the page number comes from the intent.
                setState { copy(isLoadMore = true, status = EventCommunityDetailStatus.ClaimArticles.LoadingPagination) }

                val page = intent.page
                // With no active tab this becomes an empty string, which takes the
                // claimed-articles branch below.
                val anchorSlug = currentState.currentAnchor?.slug.orEmpty()
                val currentRule = currentState.currentRule
                viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                    if (anchorSlug == "all-article") {
                        fetchUnClaimArticles(
                            ruleCategorySlug = currentRule?.slug.takeIf {
                                it != "free"
                            },
                            page = page
                        )
                    } else {
                        fetchClaimArticles(
                            anchorSlug = anchorSlug,
                            page = page
                        )
                    }
                }
            }
            is EventCommunityDetailIntent.ChangeRuleCategory -> {
                // Same rule highlighting as LoadClaimArticles. Here, though, the refetch below
                // always uses the unclaimed list, whatever tab is active.
                val (rule, newRules) = currentState.dataView?.let { dataView ->
                    selectRuleCategory(slug = intent.slug)
                } ?: Pair(null, emptyList())

                val newDataView = currentState.dataView?.copy(
                    rules = newRules
                )

                setState {
                    copy(
                        isLoading = true,
                        status = EventCommunityDetailStatus.LoadingChangeRuleCategory,
                        dataView = newDataView,
                        currentRule = rule
                    )
                }
                viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                    fetchUnClaimArticles(
                        ruleCategorySlug = if (intent.slug == "free") {
                            null
                        } else {
                            intent.slug
                        },
                        page = 1
                    )
                }
            }
            is EventCommunityDetailIntent.Join -> {
                // Without a login, only the UserNotLoggedIn effect is sent. The state is left
                // untouched.
                if (isLoggedIn.not()) {
                    sendEffect(effect = EventCommunityDetailEffect.Join.UserNotLoggedIn)
                    return
                }
                setState {
                    copy(
                        status = EventCommunityDetailStatus.Join.Loading,
                        isError = null
                    )
                }
                viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                    // On success only the status changes. dataView.isJoin keeps its loaded value
                    // until the event is fetched again.
                    when (val result = eventRepository.joinEvent(slug = currentState.slug)) {
                        is Result.Success -> {
                            setState {
                                copy(
                                    status = EventCommunityDetailStatus.Join.Success
                                )
                            }
                        }
                        is Result.Error -> {
                            // A 400 response gets a Join-specific effect so the screen can show
                            // the server's message. Any other status becomes the generic Error
                            // effect.
                            when (result.status) {
                                400 -> sendEffect(
                                    effect = EventCommunityDetailEffect.Join.Error(
                                        status = result.status,
                                        type = result.type,
                                        message = result.message
                                    )
                                )
                                else -> sendEffect(
                                    effect = EventCommunityDetailEffect.Error(
                                        status = result.status,
                                        type = result.type,
                                        message = result.message
                                    )
                                )
                            }
                        }
                    }
                }
            }
            is EventCommunityDetailIntent.SubmitClaimArticle -> {
                // Submits every selected slug in the state, not just the current page. With
                // nothing selected, an empty list is sent.
                setState { copy(status = EventCommunityDetailStatus.SubmitArticle.Loading) }
                viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                    when (val result = eventRepository.submitClaimArticles(
                        eventSlug = eventSlug,
                        slugArticles = currentState.slugArticlesSelected.orEmpty()
                    )) {
                        is Result.Success -> {
                            // The returned postEvents are the claims now on record for this event.
                            // Their count replaces claimArticleCount.
                            val articles =
                                result.data.postEvents?.map(EventCommunityDetailArticleClaimMapper::map)
                                    .orEmpty()

                            setState {
                                copy(
                                    status = EventCommunityDetailStatus.SubmitArticle.Success(
                                        articles = articles
                                    ),
                                    dataView = dataView?.let {
                                        // Repeatable events stay selectable. Otherwise picking is
                                        // allowed only if the server returned no claims; for
                                        // example, 2 returned claims set canSelect to false.
                                        val canSelect =
                                            if (currentState.dataView?.isRepeat == true) true else articles.isEmpty()
                                        it.copy(
                                            claimArticleCount = articles.size,
                                            canSelect = canSelect
                                        )
                                    }
                                )
                            }
                        }
                        is Result.Error -> {
                            when (result.status) {
                                // A 400 response gets a save-specific effect. Other statuses go
                                // through emitError.
                                400 -> sendEffect(
                                    effect = EventCommunityDetailEffect.ErrorSaveClaim(
                                        status = result.status,
                                        type = result.type,
                                        message = result.message
                                    )
                                )
                                else -> emitError(error = result)
                            }
                        }
                    }
                }
            }
            is EventCommunityDetailIntent.SelectArticle -> {
                // Nothing to select before the event is loaded
                val dataView = currentState.dataView ?: return
                // Both lists fall back to empty, so selecting before articles or rules arrive
                // changes nothing in them.
                val articles = dataView.articles.orEmpty()
                val rules = dataView.rules.orEmpty()

                val article = intent.article

                // Deselect path. The article is unmarked, its slug leaves whichever rule holds it,
                // and rules are marked not full so that they accept picks again.
                if (intent.selected.not()) {
                    val newArticles = articles.map {
                        if (it.slug == article.slug) {
                            it.copy(selected = false)
                        } else {
                            it
                        }
                    }
                    // Set while mapping, so it only affects the rule that holds the article and
                    // rules after it. For rules [free, tech, sport] and an article held in tech:
                    // free is unchanged, tech loses the slug and isFull, and sport is unchanged.
                    // If the article was held in free, free, tech and sport all get isFull =
                    // false.
                    var ruleSlug = ""
                    val newRules = rules.map { rule ->
                        val selectedSlugs = rule.selectedSlugs.orEmpty()
                        val slugRule = rule.slug
                        var newRule = rule
                        if (selectedSlugs.contains(element = article.slug)) {
                            newRule = rule.copy(
                                selectedSlugs = selectedSlugs.minus(element = article.slug)
                            )
                            ruleSlug = slugRule
                        }

                        // the rule the article left is no longer full; leaving the free rule clears the rest
                        if (slugRule == ruleSlug || ruleSlug == "free") {
                            newRule = newRule.copy(isFull = false)
                        }
                        newRule
                    }
                    // The slug is removed from the global selection too, so getRemainingSlots and
                    // the locking below see one fewer pick.
                    val slugs = currentState.slugArticlesSelected.orEmpty().minus(element = article.slug)
                    // Dropping below the quota can unlock the unselected articles again.
                    val updatedArticlesWithLocking = lockArticlesIfFull(slugs, newArticles)

                    setState {
                        copy(
                            dataView = dataView.copy(articles = updatedArticlesWithLocking, rules = newRules),
                            slugArticlesSelected = slugs,
                            currentRuleSelected = article.rule,
                            status = EventCommunityDetailStatus.ArticleSelected(article.slug, false)
                        )
                    }
                } else {
                    // The limit is checked against the picks held in the rules, not against
                    // slugArticlesSelected. At or over the event quota, the tap is ignored and no
                    // state changes.
                    val selectedTotal = rules.sumOf { it.selectedSlugs.orEmpty().size }
                    if (selectedTotal >= dataView.quota) {
                        return
                    }
                    // True only when the article's topic is one of the event's own non-free rules.
                    // Articles from any other topic are counted against the "free" rule.
                    val excludedFreeRules = rules.filterNot { it.slug == "free" }
                    val isAnyRuleSelected = excludedFreeRules.any { it.slug == article.rule.slug }

                    val newArticles = articles.map {
                        if (it.slug == article.slug) {
                            it.copy(selected = true)
                        } else {
                            it
                        }
                    }

                    // A rule only gains the slug while its selected count is below its quota. For
                    // example, with tech quota 2 already holding 2 slugs, the tech rule list stays
                    // the same.
                    val newRules = rules.map { rule ->
                        val selectedSlugs = rule.selectedSlugs.orEmpty()

                        if (isAnyRuleSelected.not()) {
                            if (rule.slug == "free" &&
                                selectedSlugs.size < rule.quota
                            ) {
                                rule.copy(
                                    selectedSlugs = selectedSlugs
                                        .plus(element = article.slug)
                                )
                            } else {
                                rule
                            }
                        } else {
                            if (rule.slug == article.rule.slug && selectedSlugs.size < rule.quota) {
                                rule.copy(
                                    selectedSlugs = selectedSlugs
                                        .plus(element = article.slug)
                                )
                            } else {
                                rule
                            }
                        }
                    }
                    // The newest pick goes first in the selection list, which is sent on submit.
                    val slugs = listOf(article.slug)
                        .plus(currentState.slugArticlesSelected.orEmpty())
                    // Reaching the quota here locks every unselected article on the page.
                    val updatedArticlesWithLocking = lockArticlesIfFull(slugs, newArticles)

                    setState {
                        copy(
                            dataView = dataView.copy(articles = updatedArticlesWithLocking, rules = newRules),
                            slugArticlesSelected = slugs,
                            currentRuleSelected = article.rule,
                            status = EventCommunityDetailStatus.ArticleSelected(article.slug, true)
                        )
                    }
                }
            }
        }
    }

    /**
     * Full means the number of selected slugs is at least the event quota. With no event loaded
     * the quota is 0, so the list always counts as full. For example, quota 3 with 3 slugs sets
     * canSelect = false on every unselected article; at 2 slugs they become selectable again.
     * Selected articles are left as they are, so they can still be deselected.
     */
    private fun lockArticlesIfFull(
        slugs: List<String>,
        currentArticles: List<EventCommunityDetailArticleDataView>
    ): List<EventCommunityDetailArticleDataView> {
        val isFull = slugs.size >= (currentState.dataView?.quota ?: DEFAULT_VALUE)
        return currentArticles.map { article ->
            if (article.selected.not()) {
                article.copy(canSelect = isFull.not())
            } else {
                article
            }
        }
    }

    /**
     * Turns the event into the screen's data view. It then warns about an ended event depending on
     * whether the user has joined.
     */
    suspend private fun fetchEvent() {
        when (val result = eventRepository.getEvent(slug = currentState.slug)) {
            is Result.Success -> {
                val newRuleDataViews = mutableListOf<EventCommunityDetailRuleDataView>()
                var hasFreeRule = false
                // A rule with no category becomes the catch-all "free" topic, named "Semua Topik".
                val rules = result.data.rules?.map {
                    val ruleDataView = EventCommunityDetailRuleDataView(
                        categoryName = it.category.name ?: "Semua Topik",
                        slug = it.category.slug ?: "free",
                        quota = it.value
                    )
                    // Once a free rule is seen, the flag stays true for the rest of the list.
                    if (hasFreeRule.not()) {
                        hasFreeRule = ruleDataView.slug == "free"
                    }
                    ruleDataView
                }.orEmpty()

                // Adds a placeholder free rule with quota 0 when the server sent none, so
                // uncategorised articles always have a rule to fall into. It goes first, ahead of
                // the server's rules.
                if (hasFreeRule.not()) {
                    newRuleDataViews.add(
                        EventCommunityDetailRuleDataView(
                            categoryName = "Semua Topik",
                            slug = "free",
                            quota = DEFAULT_VALUE
                        )
                    )
                }
                newRuleDataViews.addAll(rules)

                // Declared outside run because it is assigned inside that block and read after it.
                var newDataView: EventCommunityDetailDataView? = null
                result.data.run {
                    // The event quota is the sum of every rule's value. For example, rules of 2
                    // and 1 give 3. The placeholder free rule adds nothing because it is not in
                    // this source list.
                    val quota = this.rules.orEmpty().sumOf { it.value }
                    newDataView = EventCommunityDetailDataView(
                        image = image.orEmpty(),
                        title = title.orEmpty(),
                        slug = slug.orEmpty(),
                        id = id ?: DEFAULT_VALUE,
                        description = description.orEmpty(),
                        url = url.orEmpty(),
                        startDate = startDate ?: DEFAULT_VALUE.toLong(),
                        endDate = endDate ?: DEFAULT_VALUE.toLong(),
                        isJoin = isJoin ?: false,
                        isEnded = endDate.let { unixTimestampSeconds ->
                            val endDateMillis = unixTimestampSeconds?.let { seconds -> seconds * 1000 } ?: 0L
                            // Both times are turned into dd-MM-yyyy text and parsed back, so only
                            // calendar days are compared. An event ending today is not ended until
                            // the next day. A missing end date counts as time zero, and a failed
                            // parse falls back to now.
                            val currentTimeMillis = System.currentTimeMillis()
                            val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                            val currentDate = format.parse(endDateMillis.formatDate("dd-MM-yyyy")) ?: Date()
                            val today = format.parse(currentTimeMillis.formatDate("dd-MM-yyyy")) ?: Date()

                            // compare a date
                            today > currentDate
                        },
                        isRepeat = isRepeat ?: false,
                        claimArticleCount = claimCount ?: DEFAULT_VALUE,
                        quota = quota,
                        canSelect = (isRepeat ?: false) || (claimCount ?: DEFAULT_VALUE) == 0,
                        anchors = anchors,
                        rules = newRuleDataViews.toList()
                    )
                }
                // The state is written before the effects below are sent, so a warning is shown
                // over the loaded content.
                setState {
                    copy(
                        isLoading = false,
                        isError = null,
                        dataView = newDataView,
                        status = EventCommunityDetailStatus.ContentDetail.Success
                    )
                }
                newDataView?.also {
                    when {
                        // Joined users only get a warning for an ended event. Users who have not
                        // joined get the ended-event error. Events still running send nothing.
                        it.isJoin && it.isEnded -> sendEffect(EventCommunityDetailEffect.ShowWarningEventEnded)
                        it.isJoin.not() && it.isEnded -> sendEffect(EventCommunityDetailEffect.ErrorEventEnd)
                        else -> {}
                    }
                }
            }
            is Result.Error -> {
                // The data view is cleared, so handlers that need an event, such as SelectArticle,
                // do nothing until a retry succeeds.
                setState {
                    copy(
                        dataView = null,
                        isLoading = false,
                        status = EventCommunityDetailStatus.ContentDetail.Error
                    )
                }
                emitError(error = result)
            }
        }
    }

    private fun selectRuleCategory(
        slug: String
    ): Pair<EventCommunityDetailRuleDataView?, List<EventCommunityDetailRuleDataView>> {
        // Stays null when no rule has the slug. In that case every rule comes back unselected.
        var selectedRule: EventCommunityDetailRuleDataView? = null

        // No selection without a data view or rules
        val dataView = currentState.dataView ?: return Pair(selectedRule, emptyList<EventCommunityDetailRuleDataView>())
        val rules = dataView.rules

        if (rules.isNullOrEmpty()) {
            return Pair(selectedRule, emptyList<EventCommunityDetailRuleDataView>())
        }

        // The rule order is kept. If two rules share a slug, both are marked selected and the
        // later one is returned.
        val newRules = buildList {
            for (rule in rules) {
                val ruleDataView = rule.copy(isSelected = rule.slug == slug)
                if (ruleDataView.slug == slug) {
                    selectedRule = ruleDataView
                }
                add(ruleDataView)
            }
        }
        return Pair(selectedRule, newRules)
    }

    suspend private fun fetchClaimArticles(anchorSlug: String, page: Int) {
        when (val result = eventRepository.getClaimArticles(
            eventSlug = eventSlug,
            claimArticleStatus = anchorSlug,
            page = page
        )) {
            is Result.Success -> {
                // Keeps only claims whose status matches the tab. Each article is tagged with its
                // claim's reason, for example the reason shown on the rejected tab.
                val articles = buildList {
                    val articlesClaim = result.data.claimArticles.orEmpty()
                    for (claim in articlesClaim) {
                        if (claim.status == anchorSlug) {
                            val listArticles = claim.articles?.map {
                                EventCommunityDetailArticleClaimMapper.map(it).copy(
                                    reason = claim.reason
                                )
                            }.orEmpty()
                            addAll(listArticles)
                        }
                    }
                }.toList()

                // An empty first page shows that tab's empty state. An empty later page is
                // reported as a pagination error of type EMPTY, which tells the list that no more
                // pages exist.
                if (articles.isEmpty()) {
                    setState {
                        copy(
                            isLoading = false,
                            status = if (page == 1) EventCommunityDetailStatus.ClaimArticles.EmptyClaimArticle(anchorSlug) else EventCommunityDetailStatus.ClaimArticles.ErrorPagination(
                                page,
                                type = ResultError.EMPTY,
                                message = result.message
                            )
                        )
                    }
                } else {
                    // Later pages are appended to the articles already shown. Page 1 replaces
                    // them.
                    val updatedArticles = if (page != 1) {
                        val currentArticles = currentState.dataView?.articles.orEmpty()
                        currentArticles.plus(elements = articles)
                    } else {
                        articles
                    }

                    // locking an article if the quota is full
                    val slugsArticles = currentState.slugArticlesSelected.orEmpty()
                    // Claimed articles are locked against the current selection, so a full quota
                    // also blocks the picks listed here.
                    val claimArticlesWithLocking = lockArticlesIfFull(slugsArticles, updatedArticles)

                    setState {
                        copy(
                            isLoading = false,
                            dataView = dataView?.copy(articles = claimArticlesWithLocking),
                            status = if (page == 1) EventCommunityDetailStatus.ClaimArticles.Success else EventCommunityDetailStatus.ClaimArticles.SuccessPagination
                        )
                    }
                }
            }
            is Result.Error -> {
                emitError(error = result)
            }
        }
    }

    suspend private fun fetchUnClaimArticles(ruleCategorySlug: String?, page: Int) {
        // Passing a null category asks for articles from every topic.
        when (val result = eventRepository.getAllArticles(
            eventSlug = eventSlug,
            ruleCategorySlug = ruleCategorySlug,
            page = page
        )) {
            is Result.Success -> {
                val articles =
                    result.data.allArticles?.map(EventCommunityDetailArticleClaimMapper::map)
                        .orEmpty()
                if (articles.isEmpty()) {
                    setState {
                        copy(
                            isLoading = false,
                            status = if (page == 1) EventCommunityDetailStatus.ClaimArticles.EmptyClaimArticle(
                                "all-article"
                            ) else EventCommunityDetailStatus.ClaimArticles.ErrorPagination(
                                page,
                                type = ResultError.EMPTY,
                                message = result.message
                            )
                        )
                    }
                } else {
                    // Without a loaded event the articles are treated as selectable. When the
                    // event forbids picking, every article is marked not selectable.
                    val isCanSelected = currentState.dataView?.canSelect ?: true
                    // Restores the selected flag from slugArticlesSelected, so picks survive
                    // switching topics and refetching.
                    var updatedArticles = articles.map {
                        val selectedSlugs = currentState.slugArticlesSelected.orEmpty()
                        it.copy(selected = selectedSlugs.contains(it.slug), canSelect = isCanSelected)
                    }

                    // Only the new page gets fresh flags. Articles already shown keep their
                    // current flags before locking runs over the whole list.
                    updatedArticles = if (page != 1) {
                        val currentArticles = currentState.dataView?.articles.orEmpty()
                        currentArticles.plus(elements = updatedArticles)
                    } else {
                        updatedArticles
                    }

                    // locking an article if the quota is full
                    val claimArticlesWithLocking = if (isCanSelected) {
                        val slugsArticles = currentState.slugArticlesSelected.orEmpty()
                        lockArticlesIfFull(slugsArticles, updatedArticles)
                    } else {
                        updatedArticles
                    }

                    setState {
                        copy(
                            isLoading = false,
                            dataView = dataView?.copy(articles = claimArticlesWithLocking),
                            status = if (page == 1) EventCommunityDetailStatus.ClaimArticles.Success else EventCommunityDetailStatus.ClaimArticles.SuccessPagination
                        )
                    }
                }
            }
            is Result.Error -> {
                emitError(error = result)
            }
        }
    }

    /**
     * Quota minus the picks made so far. For example, quota 5 with 2 picks returns 3. With no
     * event loaded the quota is 0, so the result is zero or below.
     */
    fun getRemainingSlots(): Int {
        val totalSlugsArticleSelected = currentState.slugArticlesSelected.orEmpty().size
        val quota = currentState.dataView?.quota ?: DEFAULT_VALUE
        return quota - totalSlugsArticleSelected
    }

    /** Repeats the load of the event after an error. */
    fun retry() {
        // Goes through handleIntent, so the base class sees the reload and the loading state is
        // set again.
        handleIntent(EventCommunityDetailIntent.Load)
    }

    /**
     * Hides a "free" rule with quota 0, such as the placeholder added by fetchEvent. Returns null
     * when no event or rules are loaded.
     */
    fun getFilteredRules(): List<EventCommunityDetailRuleDataView>? {
        return currentState.dataView?.rules?.filterNot {
            it.slug == "free" && it.quota == DEFAULT_VALUE
        }
    }

    /**
     * Only sends an effect and leaves the state unchanged. Any loading flag a caller set stays as
     * it is.
     */
    private fun emitError(error: Result.Error) {
        sendEffect(effect = EventCommunityDetailEffect.Error(
            status = error.status,
            type = error.type,
            message = error.message
        ))
    }
}
