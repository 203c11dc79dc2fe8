package media.idn.quiz.presentation.detail

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import quiz.detail.listeners.NavbarShareListener
import quiz.detail.listeners.QuizDetailNavClickListener
import quiz.detail.listeners.RelatedQuizPlayHandler
import media.idn.core.extension.getKoinInstance
import media.idn.core.extension.isDarkTheme
import media.idn.core.extension.navigateTo
import media.idn.core.extension.processHtml
import media.idn.core.extension.toDisplayDate
import media.idn.core.framework.tracker.idnAnalytics.trackEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.PageNotFoundBottomSheet
import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.bottomsheets.showConnectivityIssueBottomSheet
import media.idn.core.util.Hasher
import media.idn.core.util.IDNEventTracker
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.clevertap.IDNCleverTapHelper
import media.idn.core.util.gtm.IDNGoogleTagManager
import media.idn.domain.interactor.account.fetchAccount
import media.idn.domain.model.ResultError
import media.idn.navigation.HomeMenu
import media.idn.navigation.IExploreRouter
import media.idn.navigation.IInAppBrowserRouter
import media.idn.navigation.IMainRouter
import media.idn.quiz.R
import media.idn.quiz.databinding.ViewQuizDetailPersonalityBinding
import media.idn.quiz.eventTracker.QuizDetailTracker
import media.idn.quiz.presentation.detail.extension.buildDescriptionSpannable
import media.idn.quiz.presentation.detail.extension.playCountText
import media.idn.quiz.presentation.detail.extension.quizdetail.TagsAdapter
import media.idn.quiz.presentation.detail.extension.quizdetail.items.ImageChoiceItemDecoration
import media.idn.quiz.presentation.detail.extension.quizdetail.items.ImageChoicesAdapter
import media.idn.quiz.presentation.detail.extension.quizdetail.items.RelatedQuizItemDecoration
import media.idn.quiz.presentation.detail.extension.quizdetail.items.RelatedQuizItemsAdapter
import media.idn.quiz.presentation.detail.extension.quizdetail.provideUrlSpanListener
import media.idn.quiz.presentation.detail.extension.sectionText
import media.idn.quiz.presentation.detail.view.bindAd
import media.idn.quiz.util.QuizShareHelper
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet as IDNBottomSheetV2

/**
 * One Function1 whose behaviour is chosen by caseIndex. Each case casts p1 to the type that case
 * expects, so pairing an index with the wrong argument type throws ClassCastException. Any index
 * other than 0 to 6 falls into the last branch, which expects an IDNBottomSheetV2.
 */
class QuizDetailCallback(
    val fragment: QuizDetailFragment,
    val caseIndex: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> { // Server error sheet setup
                val b1 = fragment
                val sheet = p1 as ServerErrorBottomSheet
                // Retry on the server error sheet routes to case 4, which reloads through the view
                // model.
                sheet.onRetry = QuizDetailCallback(b1, 4)
                sheet.onCancel = { sheet.dismiss() }
                return Unit
            }
            1 -> { // Result
                val b1 = fragment
                val bs = p1 as QuizDetailResultBottomSheet
                // The intent is dispatched before the sheet is dismissed, so the action is sent
                // even though the sheet goes away right after.
                b1.viewModel().handleIntent(QuizDetailIntent.ButtonOtherQuizClicked)
                bs.dismiss()
                return Unit
            }
            2 -> { // Home from result
                val b1 = fragment
                getKoinInstance<IMainRouter>().let {
                    it.selectHomeMenu(HomeMenu.QUIZ)
                    it.openMain(b1.binding.root.context, false)
                }
                return Unit
            }
            3 -> { // Tag clicked
                val b1 = fragment
                val s = p1 as String
                getKoinInstance<IExploreRouter>().let {
                    it.openTag(s)
                    it.navigate(b1.requireContext())
                }
                return Unit
            }
            4 -> { // Retry
                val b1 = fragment
                b1.viewModel().retry()
                return Unit
            }
            5 -> { // Handle State
                val b1 = fragment
                val state = p1 as QuizDetailViewState
                when (state.status) {
                    QuizDetailStatus.Loading -> {
                        b1.showLoading(true)
                    }
                    QuizDetailStatus.SuccessLoad -> {
                        b1.showLoading(false)
                        state.data?.let { c1 ->
                            b1.binding.let { a ->
                                // Publisher image on top
                                a.ivPublisherTopImage.let { g ->
                                    val context = a.root.context
                                    // Dark theme picks the dark publisher logo.
                                    g.load(if (context.isDarkTheme()) c1.publisherImageDarkUrl else c1.publisherImageUrl)
                                }
                                // Cover
                                a.ivCover.let { f ->
                                    f.load(c1.coverUrl) {
                                        // The same drawable covers loading, failure and a null
                                        // URL, so the cover never stays empty.
                                        placeholder(R.drawable.bg_title_quiz_error)
                                        error(R.drawable.bg_title_quiz_error)
                                        fallback(R.drawable.bg_title_quiz_error)
                                    }
                                }

                                // Detail
                                val context3 = b1.requireContext()
                                val onPlayClicked = { url: String ->
                                    // Logged before the intent, so the click is recorded even if handling it fails.
                                    IDNFirebaseAnalytics.trackEvent(QuizDetailTracker.ClickUrl(c1, url))
                                    b1.viewModel().handleIntent(QuizDetailIntent.ShowOriginalPage(url))
                                }
                                val container = a.layoutContainer
                                container.ivPublisherImage.let { k ->
                                    val context4 = container.root.context
                                    k.load(if (context4.isDarkTheme()) c1.publisherImageDarkUrl else c1.publisherImageUrl)
                                }
                                container.ivPublisherImage.setOnClickListener(QuizDetailNavClickListener(c1, context3, 0))
                                val title = container.layoutTitle
                                val detail = c1.detailPart
                                title.tvTitle.text = detail.title
                                title.tvCategory.text = detail.category.name
                                title.tvDescription.text = context3.buildDescriptionSpannable(detail.description)
                                title.tvDate.text = c1.releaseDate.toDisplayDate()
                                title.tvCategory.setOnClickListener(QuizDetailNavClickListener(c1, context3, 1))
                                val author = container.layoutAuthor
                                author.ivAvatar.load(detail.author.avatarUrl) {
                                    placeholder(2131231553)
                                    error(2131231553)
                                    fallback(2131231553)
                                }
                                author.tvAuthorName.text = detail.author.name
                                container.tvContent.text = detail.content.processHtml(provideUrlSpanListener(context3))
                                container.tvContent.movementMethod = LinkMovementMethod.getInstance()
                                container.layoutAdTop.bindAd(c1.topAd)
                                container.layoutAdBottom.bindAd(c1.bottomAd)
                                val playsLink = container.layoutPlaysLink
                                playsLink.tvPlayCount.text = context3.playCountText(detail.playCount)
                                // The play count row is hidden entirely when the quiz marks its
                                // count as not visible.
                                playsLink.llPlayCount.visibility =
                                    if (detail.isPlayCountVisible) View.VISIBLE else View.GONE
                                playsLink.btnPlay.setOnClickListener { onPlayClicked(c1.url) }

                                // Tags
                                val onTagClicked = QuizDetailCallback(b1, 3)
                                val tags = container.layoutTags
                                val tagSlugs = c1.tagSlugs
                                // An empty tag list hides both the tag list and its header.
                                tags.root.visibility = if (tagSlugs.isNotEmpty()) View.VISIBLE else View.GONE
                                container.layoutTagsHeader.root.visibility =
                                    if (tagSlugs.isNotEmpty()) View.VISIBLE else View.GONE
                                // Items pair each slug with tagNames by position, so tagNames must
                                // be at least as long as tagSlugs. For example, 3 slugs read
                                // tagNames[0] to tagNames[2].
                                if (tags.root.visibility == View.VISIBLE) {
                                    val root = tags.root
                                    val rvTags = tags.tagList
                                    val manager = FlexboxLayoutManager(root.context).apply {
                                        flexDirection = FlexDirection.ROW
                                        flexWrap = FlexWrap.WRAP
                                        justifyContent = JustifyContent.FLEX_START
                                    }
                                    val decoration = FlexboxItemDecoration(root.context).apply {
                                        setDrawable(root.context.getDrawable(2131231024))
                                        setOrientation(FlexboxItemDecoration.BOTH)
                                    }
                                    // Pair each tag slug with its display name
                                    val items = tagSlugs.mapIndexed { index, slug ->
                                        Pair(slug, c1.detailPart.tagNames[index])
                                    }
                                    rvTags.layoutManager = manager
                                    rvTags.adapter = TagsAdapter(items, onTagClicked)
                                    // SuccessLoad can be rendered more than once. This guard keeps
                                    // the tag list to a single decoration instead of stacking
                                    // another one on each render.
                                    if (rvTags.itemDecorationCount == 0) {
                                        rvTags.addItemDecoration(decoration)
                                    }
                                }

                                // Related Quiz
                                val relatedQuizzes = c1.detailPart.relatedQuizzes
                                val viewModel = b1.viewModel()
                                val context7 = b1.requireContext()
                                val rvRelatedQuiz = a.layoutContainer.layoutRelatedQuiz.rvRelatedQuiz
                                val onQuizClicked = RelatedQuizPlayHandler(viewModel, c1, 0)
                                val onQuizPlayed = RelatedQuizPlayHandler(viewModel, c1, 1)
                                // Related quizzes are laid out two per row.
                                rvRelatedQuiz.layoutManager = GridLayoutManager(context7, 2)
                                if (rvRelatedQuiz.itemDecorationCount == 0) {
                                    rvRelatedQuiz.addItemDecoration(RelatedQuizItemDecoration())
                                }
                                rvRelatedQuiz.adapter = RelatedQuizItemsAdapter(relatedQuizzes, onQuizClicked, onQuizPlayed)

                                // Navbar Share Listener
                                val context8 = a.root.context
                                val shareHelper = QuizShareHelper(context8, IDNShareHelper.Type.QUIZ, c1)
                                val navbar = a.layoutNavbar
                                navbar.ivBack.setOnClickListener {
                                    IDNFirebaseAnalytics.trackEvent(QuizDetailTracker.ClickContextMenu(c1))
                                    // The home menu is selected before the main page is opened.
                                    getKoinInstance<IMainRouter>().let {
                                        it.selectHomeMenu(HomeMenu.NEWS)
                                        it.openMain(a.root.context, false)
                                    }
                                }
                                navbar.ivShare.setOnClickListener(NavbarShareListener(c1, navbar, shareHelper))
                                navbar.tvShare.setOnClickListener(NavbarShareListener(navbar, shareHelper, c1))

                                // Draw the quiz
                                b1.viewModel().handleIntent(QuizDetailIntent.DrawQuiz(c1.quizType))

                                // The tag manager setup and the view and CleverTap events run once
                                // per fragment instance. A later SuccessLoad, such as one after a
                                // retry, skips them because the flag is cleared at the end of this
                                // block.
                                if (b1.isFirstLoad) {
                                    val context9 = b1.requireContext()
                                    // Tag Manager setup for the quiz publisher
                                    if (IDNGoogleTagManager.instance == null) {
                                        synchronized(IDNGoogleTagManager.Companion) {
                                            if (IDNGoogleTagManager.instance == null) {
                                                IDNGoogleTagManager.instance = IDNGoogleTagManager()
                                            }
                                        }
                                    }
                                    val publisherSlug = c1.publisherSlug
                                    val onFinishedSetup = { bundle: Bundle ->
                                        // These keys are the parameter names sent with the Quiz_Content event.
                                        bundle.putString("QuizTitle", c1.detailPart.title)
                                        bundle.putString("QuizTopic", c1.detailPart.category.name)
                                        bundle.putString("QuizSlug", c1.slug)
                                        bundle.putString("mediaPublisher", c1.publisherName)
                                        bundle.putString("QuizSource", b1.requireArguments().getString("source"))
                                        bundle.putString("authorName", c1.detailPart.author.name)
                                        IDNEventTracker(context9).logEvent(bundle, "Quiz_Content")
                                    }
                                    // Only publishers listed in publisherSlugs get this setup. The
                                    // username is hashed with SHA-1, and an empty string is passed
                                    // when there is no account or no username.
                                    if (IDNGoogleTagManager.publisherSlugs.contains(publisherSlug)) {
                                        val hashedUsername = AccountWrapper.getAccount()?.username?.let {
                                            Hasher.hash(Hasher.HashType.SHA_1, it)
                                        } ?: ""
                                        // appInstanceId is an asynchronous Task, so the hashed
                                        // name, slug and finish callback are handed to its
                                        // completion listener instead of being used here.
                                        Firebase.analytics.appInstanceId
                                            .addOnCompleteListener { task ->
                                            // A null result is sent as an empty clientId.
                                            onFinishedSetup(
                                                bundleOf(
                                                    "AnalyticsParameterSource" to "example-app",
                                                    "AnalyticsParameterMedium" to "referral",
                                                    "clientId" to ((if (task.isSuccessful) task.result else null) ?: ""),
                                                    "userId" to hashedUsername,
                                                    "publisherSlug" to publisherSlug,
                                                )
                                            )
                                        }
                                    }
                                    IDNFirebaseAnalytics.trackEvent(QuizDetailTracker.ViewQuiz(c1))
                                    // A missing share_source argument is sent as an empty string
                                    // rather than null.
                                    val shareSource = b1.requireArguments().getString("share_source") ?: ""
                                    val content = QuizDetailTracker.QuizContent(
                                        detail.title,
                                        c1.slug,
                                        detail.category.name,
                                        detail.tagNames.joinToString(", "),
                                        shareSource,
                                        c1.detailPart.author.name,
                                        c1.publisherName,
                                    )
                                    IDNCleverTapHelper.getInstance().pushEvent(content)
                                    // Cleared only after every first-load event has been sent.
                                    b1.isFirstLoad = false
                                }
                            }
                        }
                    }
                    QuizDetailStatus.Idle -> {
                        /* no-op */
                    }
                }
                return Unit
            }
            6 -> { // Handling Effect
                val b1 = fragment
                val effect = p1 as QuizDetailEffect
                when (effect) {
                    is QuizDetailEffect.DrawPersonality -> {
                        val a = effect.personality
                        val a1 = b1.binding
                        val model = b1.viewModel()
                        val context = b1.requireContext()
                        // The view is inflated without a parent and then attached to the quiz
                        // container below.
                        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val binding = ViewQuizDetailPersonalityBinding.inflate(inflater)
                        binding.tvSection.text = context.sectionText(1, 1)
                        binding.cover.load(a.coverUrl)
                        binding.rvChoices.let { c1 ->
                            c1.layoutManager = GridLayoutManager(context, 2)
                            c1.addItemDecoration(ImageChoiceItemDecoration())
                            c1.adapter = ImageChoicesAdapter(a.choices) { choice ->
                                // The title is resolved when the choice is made.
                                model.handleIntent(QuizDetailIntent.ShowResult(a, context.resources.getString(2132018869), choice))
                            }
                        }
                        a1.layoutContainer.llQuizContainer.addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    }
                    is QuizDetailEffect.DrawFrequencyOfPersonality -> {
                        b1.drawFrequencyOfPersonality(effect.quizType, effect.animate)
                    }
                    is QuizDetailEffect.DrawTrivia -> {
                        b1.drawTrivia(effect.quizType, effect.animate)
                    }
                    is QuizDetailEffect.GotoPreviousQuestion -> {
                        val a = effect.quizType
                        // The effect's animate value is passed straight through as the second
                        // argument of the draw call.
                        val previousIndex = effect.animate
                        // Previous, next and refresh all redraw the same way. Quiz types other
                        // than these two are ignored.
                        if (a is QuizDetailMainDataView.QuizType.FrequencyOfPersonality) {
                            b1.drawFrequencyOfPersonality(a, previousIndex)
                        } else if (a is QuizDetailMainDataView.QuizType.Trivia) {
                            b1.drawTrivia(a, previousIndex)
                        }
                    }
                    is QuizDetailEffect.GotoNextQuestion -> {
                        val a = effect.quizType
                        val previousIndex = effect.animate
                        if (a is QuizDetailMainDataView.QuizType.FrequencyOfPersonality) {
                            b1.drawFrequencyOfPersonality(a, previousIndex)
                        } else if (a is QuizDetailMainDataView.QuizType.Trivia) {
                            b1.drawTrivia(a, previousIndex)
                        }
                    }
                    is QuizDetailEffect.RefreshQuestion -> {
                        val a = effect.quizType
                        val previousIndex = effect.animate
                        if (a is QuizDetailMainDataView.QuizType.FrequencyOfPersonality) {
                            b1.drawFrequencyOfPersonality(a, previousIndex)
                        } else if (a is QuizDetailMainDataView.QuizType.Trivia) {
                            b1.drawTrivia(a, previousIndex)
                        }
                    }
                    // Nothing happens when currentQuestionIndex is null. Nothing happens either
                    // when selectedAnswers is null, or when the quiz type is neither of the two
                    // handled types.
                    QuizDetailEffect.ChoiceSubmitted -> {
                        // This throws if the current state is not a QuizDetailViewState.
                        val selectedIndex = (b1.viewModel().currentState as QuizDetailViewState).currentQuestionIndex
                        if (selectedIndex != null) {
                            val questionsSize = b1.viewModel().selectedAnswers()?.size
                            when (val quizType = b1.viewModel().quizType()) {
                                is QuizDetailMainDataView.QuizType.FrequencyOfPersonality -> {
                                    if (questionsSize != null) {
                                        // The last question is the one at index size - 1. With 5
                                        // answers, indexes 0 to 3 advance to the next question and
                                        // index 4 shows the result.
                                        if (selectedIndex < questionsSize - 1) {
                                            b1.viewModel().handleIntent(QuizDetailIntent.GotoNextQuestion(b1.viewModel().quizType()))
                                        } else {
                                            val title = b1.resources.getString(R.string.quiz_result)
                                            b1.viewModel()
                                                .handleIntent(
                                                    QuizDetailIntent.ShowResult(
                                                        b1.viewModel().quizType(),
                                                        title,
                                                        b1.viewModel().selectedAnswers()
                                                    )
                                                )
                                        }
                                    }
                                }
                                is QuizDetailMainDataView.QuizType.Trivia -> {
                                    // The entry of selectedAnswers at selectedIndex is used as an
                                    // index into that question's choices. If no entry exists
                                    // there, getOrNull returns null and no result is dispatched.
                                    b1.viewModel().selectedAnswers()?.let { context ->
                                        context.getOrNull(selectedIndex)?.let {
                                            val correctIndex = it
                                            val questions = quizType.questions
                                            val title =
                                                if (questions[selectedIndex].choices[correctIndex].second as Boolean) {
                                                    b1.resources.getString(R.string.quiz_correct_title)
                                                } else {
                                                    b1.resources.getString(R.string.quiz_wrong_title)
                                                }
                                            b1.viewModel()
                                                .handleIntent(
                                                    QuizDetailIntent.ShowResult(
                                                        b1.viewModel().quizType(),
                                                        title,
                                                        questions[selectedIndex],
                                                        selectedIndex
                                                    )
                                                )
                                        }
                                    }
                                }
                                else -> {
                                    /* no-op */
                                }
                            }
                        }
                    }
                    is QuizDetailEffect.ShowResultBottomSheet -> {
                        val a = effect
                        // When both title and description are blank, no sheet is shown and no
                        // result event is tracked.
                        if (a.title.isNotBlank() || a.description.isNotBlank()) {
                            val supportFragmentManager =
                                b1.requireActivity().supportFragmentManager
                            val sheetDialogFragment =
                                QuizDetailResultBottomSheet(
                                    supportFragmentManager,
                                    (b1.viewModel().currentState as QuizDetailViewState).data,
                                    a.title,
                                    a.subtitle,
                                    a.description,
                                    a.isCorrect,
                                    a.isTrivia,
                                    QuizDetailResultSheetCallback(
                                        a,
                                        b1,
                                        0
                                    ),
                                    QuizDetailResultSheetCallback(
                                        a,
                                        b1,
                                        1
                                    ),
                                    QuizDetailCallback(
                                        b1,
                                        1
                                    )
                                )
                            fetchAccount(b1.viewModel().getAccount.repository)
                            sheetDialogFragment.onHome = QuizDetailCallback(
                                b1,
                                2
                            )
                            sheetDialogFragment.show(
                                sheetDialogFragment.hostFragmentManager,
                                "quiz_result_dialog"
                            )
                            // Result tracking reads the current view state. If it has no data, no
                            // QuizResult event is sent to either tracker.
                            b1.viewModel().viewState.value?.data?.let { c3 ->
                                trackEvent(QuizDetailTracker.QuizResult(c3))
                                IDNFirebaseAnalytics.trackEvent(QuizDetailTracker.QuizResult(c3))
                            }
                        }
                    }
                    is QuizDetailEffect.OpenInAppBrowser -> {
                        getKoinInstance<IInAppBrowserRouter>().apply {
                            this.setUrl(effect.url)
                            this.navigate(b1.requireContext())
                        }
                    }
                    is QuizDetailEffect.GotoQuiz -> {
                        // The quiz slug and index come from the effect, and the two middle
                        // arguments are left null.
                        val bundle = QuizDetailFragment.makeBundle(
                            effect.slug,
                            null,
                            null,
                            effect.index,
                        )
                        // Navigation is skipped when the fragment is not attached to an activity.
                        b1.activity?.let {
                            val detailFragment = QuizDetailFragment()
                            detailFragment.arguments = bundle
                            it.navigateTo(detailFragment, "DETAIL")
                        }
                    }
                    is QuizDetailEffect.Error -> {
                        val e1 = effect
                        when (e1.error) {
                            ResultError.NETWORK -> {
                                // Index 7 has no case of its own, so it reaches the else branch.
                                // That branch casts the sheet to IDNBottomSheetV2 and retries
                                // through the view model.
                                b1.childFragmentManager.showConnectivityIssueBottomSheet(onRetry = QuizDetailCallback(b1, 7))
                            }
                            ResultError.SERVER -> {
                                val sheet: IDNBottomSheet =
                                    ServerErrorBottomSheet(b1.parentFragmentManager, QuizDetailCallback(b1, 0))
                                // A 404 server error shows the page-not-found sheet instead. The
                                // server error sheet built above is shown only for other codes,
                                // including a null code.
                                if (e1.code?.toInt() == 404) {
                                    PageNotFoundBottomSheet(b1.parentFragmentManager) { it.onCancel = { sheet -> sheet.dismiss() } }.showSheet(true)
                                } else {
                                    sheet.showSheet(true)
                                }
                            }
                            else -> {
                                /* no-op */
                            }
                        }
                    }
                    is QuizDetailEffect.ShowInterstitialAds -> {
                        /* no-op */
                    }
                    is QuizDetailEffect.GotoHomeQuiz -> {
                        getKoinInstance<IMainRouter>().let {
                            it.selectHomeMenu(HomeMenu.QUIZ)
                            it.openMain(b1.binding.root.context, false)
                        }
                    }
                }
                return Unit
            }
            else -> {
                val b1 = fragment
                p1 as IDNBottomSheetV2
                b1.viewModel().retry()
                return Unit
            }
        }
    }
}
