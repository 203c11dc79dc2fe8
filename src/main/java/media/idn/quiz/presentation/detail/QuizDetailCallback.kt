/*
 * Routes the quiz detail screen's callbacks through one Function1 class whose constructor index
 * picks the behavior, so one type serves as sheet setup, button handler, state renderer and effect
 * handler. Index 5 renders a QuizDetailViewState: it binds the header, content, tags, related
 * quizzes and navbar, asks the view model to draw the quiz, and sends analytics on the first load
 * only. Index 6 reacts to a QuizDetailEffect by drawing questions, moving on after an answer,
 * showing the result sheet, navigating or showing error sheets. Indexes 0 to 4 and 7 are handed to
 * those sheets and views as their callbacks, so user actions flow back into the view model through
 * retry or intents.
 */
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
 * caseIndex is fixed at construction and picks the branch that invoke runs. Instances are created
 * inside this class for sheet setup (0), the result sheet's other-quiz action (1), going home (2),
 * tag taps (3), retry (4) and connectivity retry (7). Any index that has no branch of its own,
 * including 7, falls into the last branch.
 */
class QuizDetailCallback(
    val fragment: QuizDetailFragment,
    val caseIndex: Int,
) : Function1<Any?, Unit> {

    /**
     * The type p1 must have depends on caseIndex: a sheet, a tag slug String, a view state or an
     * effect. A mismatched argument throws ClassCastException at the cast. Each branch returns
     * Unit to satisfy Function1.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> { // Server error sheet setup
                val sheet = p1 as ServerErrorBottomSheet
                // Retry is wired to a new instance with index 4, which only calls
                // viewModel().retry(). Cancel dismisses this same sheet.
                sheet.onRetry = QuizDetailCallback(fragment, 4)
                sheet.onCancel = { sheet.dismiss() }
                return Unit
            }
            1 -> { // Result
                val sheet = p1 as QuizDetailResultBottomSheet
                // The intent is sent before the sheet is dismissed, so the view model sees the
                // action while the result sheet is still showing.
                fragment.viewModel().handleIntent(QuizDetailIntent.ButtonOtherQuizClicked)
                sheet.dismiss()
                return Unit
            }
            2 -> { // Home from result
                // The QUIZ home menu is selected before openMain is called, so the main page opens
                // on that menu. GotoHomeQuiz in the effect branch repeats these same two steps.
                getKoinInstance<IMainRouter>().let {
                    it.selectHomeMenu(HomeMenu.QUIZ)
                    it.openMain(fragment.binding.root.context, false)
                }
                return Unit
            }
            3 -> { // Tag clicked
                // Index 3 is passed to TagsAdapter, so p1 here is the slug of the tapped tag. It
                // is set on the explore router before navigate is called.
                val tagSlug = p1 as String
                getKoinInstance<IExploreRouter>().let {
                    it.openTag(tagSlug)
                    it.navigate(fragment.requireContext())
                }
                return Unit
            }
            4 -> { // Retry
                fragment.viewModel().retry()
                return Unit
            }
            5 -> { // Handle State
                val state = p1 as QuizDetailViewState
                // Loading shows the progress state. SuccessLoad hides it and binds the data. Idle
                // changes nothing.
                when (state.status) {
                    QuizDetailStatus.Loading -> {
                        fragment.showLoading(true)
                    }
                    QuizDetailStatus.SuccessLoad -> {
                        // The loading indicator is hidden before the null check on data, so a
                        // SuccessLoad with null data leaves the screen empty but no longer
                        // loading.
                        fragment.showLoading(false)
                        state.data?.let { data ->
                            fragment.binding.let { binding ->
                                // Publisher image on top
                                binding.ivPublisherTopImage.let { publisherTopImage ->
                                    val context = binding.root.context
                                    // The dark-theme logo URL is chosen when the view's context
                                    // reports dark theme. Otherwise the regular logo URL is used.
                                    publisherTopImage.load(if (context.isDarkTheme()) data.publisherImageDarkUrl else data.publisherImageUrl)
                                }
                                // Cover
                                binding.ivCover.let { cover ->
                                    cover.load(data.coverUrl) {
                                        // One drawable covers all three Coil states: while
                                        // loading, when loading fails, and when the URL is null.
                                        placeholder(R.drawable.bg_title_quiz_error)
                                        error(R.drawable.bg_title_quiz_error)
                                        fallback(R.drawable.bg_title_quiz_error)
                                    }
                                }

                                // Detail
                                val context = fragment.requireContext()
                                val onPlayClicked = { url: String ->
                                    // Logged before the intent, so the click is recorded even if handling it fails.
                                    IDNFirebaseAnalytics.trackEvent(QuizDetailTracker.ClickUrl(data, url))
                                    fragment.viewModel().handleIntent(QuizDetailIntent.ShowOriginalPage(url))
                                }
                                // Everything below binds into the content container. It runs on
                                // every SuccessLoad, so listeners and adapters are replaced rather
                                // than added to.
                                val container = binding.layoutContainer
                                container.ivPublisherImage.let { publisherImage ->
                                    val containerContext = container.root.context
                                    publisherImage.load(if (containerContext.isDarkTheme()) data.publisherImageDarkUrl else data.publisherImageUrl)
                                }
                                // The logo and the category label each get their own
                                // QuizDetailNavClickListener, built with index 0 and index 1.
                                container.ivPublisherImage.setOnClickListener(QuizDetailNavClickListener(data, context, 0))
                                val title = container.layoutTitle
                                val detail = data.detailPart
                                title.tvTitle.text = detail.title
                                title.tvCategory.text = detail.category.name
                                // The description goes through buildDescriptionSpannable, so the
                                // view gets a styled spannable rather than raw text.
                                title.tvDescription.text = context.buildDescriptionSpannable(detail.description)
                                title.tvDate.text = data.releaseDate.toDisplayDate()
                                title.tvCategory.setOnClickListener(QuizDetailNavClickListener(data, context, 1))
                                val author = container.layoutAuthor
                                author.ivAvatar.load(detail.author.avatarUrl) {
                                    placeholder(R.drawable.quiz_avatar_placeholder)
                                    error(R.drawable.quiz_avatar_placeholder)
                                    fallback(R.drawable.quiz_avatar_placeholder)
                                }
                                author.tvAuthorName.text = detail.author.name
                                // The HTML content is turned into spans whose URL taps go to the
                                // listener from provideUrlSpanListener.
                                container.tvContent.text = detail.content.processHtml(provideUrlSpanListener(context))
                                // A TextView dispatches taps to clickable spans only with a
                                // movement method such as LinkMovementMethod. Without this line,
                                // links in the content would render but not respond.
                                container.tvContent.movementMethod = LinkMovementMethod.getInstance()
                                container.layoutAdTop.bindAd(data.topAd)
                                container.layoutAdBottom.bindAd(data.bottomAd)
                                val playsLink = container.layoutPlaysLink
                                playsLink.tvPlayCount.text = context.playCountText(detail.playCount)
                                // GONE rather than INVISIBLE, so a hidden play count takes up no
                                // space in the row.
                                playsLink.llPlayCount.visibility =
                                    if (detail.isPlayCountVisible) View.VISIBLE else View.GONE
                                // The play button passes the quiz's own URL to onPlayClicked,
                                // which tracks the click and then asks for the original page.
                                playsLink.btnPlay.setOnClickListener { onPlayClicked(data.url) }

                                // Tags
                                val onTagClicked = QuizDetailCallback(fragment, 3)
                                val tags = container.layoutTags
                                val tagSlugs = data.tagSlugs
                                // The tag list and its header are shown or hidden together, both
                                // based on whether there are any tag slugs.
                                tags.root.visibility = if (tagSlugs.isNotEmpty()) View.VISIBLE else View.GONE
                                container.layoutTagsHeader.root.visibility =
                                    if (tagSlugs.isNotEmpty()) View.VISIBLE else View.GONE
                                // This check uses the visibility set just above, so it matches
                                // tagSlugs being non-empty.
                                if (tags.root.visibility == View.VISIBLE) {
                                    val root = tags.root
                                    val rvTags = tags.tagList
                                    // Row direction with wrapping and start alignment makes the
                                    // tag chips flow left to right and continue on new lines when
                                    // a row fills.
                                    val manager = FlexboxLayoutManager(root.context).apply {
                                        flexDirection = FlexDirection.ROW
                                        flexWrap = FlexWrap.WRAP
                                        justifyContent = JustifyContent.FLEX_START
                                    }
                                    val decoration = FlexboxItemDecoration(root.context).apply {
                                        setDrawable(root.context.getDrawable(R.drawable.quiz_tag_divider))
                                        setOrientation(FlexboxItemDecoration.BOTH)
                                    }
                                    // Pair each tag slug with its display name
                                    val items = tagSlugs.mapIndexed { index, slug ->
                                        Pair(slug, data.detailPart.tagNames[index])
                                    }
                                    // Names are paired to slugs by position, so tagNames must be
                                    // at least as long as tagSlugs. A shorter tagNames throws
                                    // IndexOutOfBoundsException.
                                    rvTags.layoutManager = manager
                                    // Each tag row gets the index 3 callback, which opens the
                                    // explore tag page for the tapped slug.
                                    rvTags.adapter = TagsAdapter(items, onTagClicked)
                                    // This block runs again on every SuccessLoad, and RecyclerView
                                    // keeps decorations across loads. Without the count check, a
                                    // divider would be added each time and the spacing would grow.
                                    if (rvTags.itemDecorationCount == 0) {
                                        rvTags.addItemDecoration(decoration)
                                    }
                                }

                                // Related Quiz
                                val relatedQuizzes = data.detailPart.relatedQuizzes
                                val viewModel = fragment.viewModel()
                                val relatedQuizContext = fragment.requireContext()
                                val rvRelatedQuiz = binding.layoutContainer.layoutRelatedQuiz.rvRelatedQuiz
                                // Two handlers share the view model and data. Index 0 is given to
                                // the adapter as the item-click handler and index 1 as the play
                                // handler.
                                val onQuizClicked = RelatedQuizPlayHandler(viewModel, data, 0)
                                val onQuizPlayed = RelatedQuizPlayHandler(viewModel, data, 1)
                                // Related quizzes are laid out two per row.
                                rvRelatedQuiz.layoutManager = GridLayoutManager(relatedQuizContext, 2)
                                // This guard has the same purpose as the one for tags: it keeps
                                // repeated loads from stacking RelatedQuizItemDecoration.
                                if (rvRelatedQuiz.itemDecorationCount == 0) {
                                    rvRelatedQuiz.addItemDecoration(RelatedQuizItemDecoration())
                                }
                                rvRelatedQuiz.adapter = RelatedQuizItemsAdapter(relatedQuizzes, onQuizClicked, onQuizPlayed)

                                // Navbar Share Listener
                                val shareContext = binding.root.context
                                // The share helper is built once per load and shared by both share
                                // listeners below.
                                val shareHelper = QuizShareHelper(shareContext, IDNShareHelper.Type.QUIZ, data)
                                val navbar = binding.layoutNavbar
                                // The back button logs the ClickContextMenu event and then opens
                                // the main page on the NEWS menu, not the QUIZ menu.
                                navbar.ivBack.setOnClickListener {
                                    IDNFirebaseAnalytics.trackEvent(QuizDetailTracker.ClickContextMenu(data))
                                    // The home menu is selected before the main page is opened.
                                    getKoinInstance<IMainRouter>().let {
                                        it.selectHomeMenu(HomeMenu.NEWS)
                                        it.openMain(binding.root.context, false)
                                    }
                                }
                                // The icon and the label both share through the same helper. They
                                // use the two NavbarShareListener constructors with different
                                // argument orders.
                                navbar.ivShare.setOnClickListener(NavbarShareListener(data, navbar, shareHelper))
                                navbar.tvShare.setOnClickListener(NavbarShareListener(navbar, shareHelper, data))

                                // Draw the quiz
                                fragment.viewModel().handleIntent(QuizDetailIntent.DrawQuiz(data.quizType))

                                // The DrawQuiz intent just above runs on every SuccessLoad, but
                                // the analytics below run only while isFirstLoad is true. The flag
                                // is cleared at the end of this block, so a later reload or retry
                                // does not log the view again.
                                if (fragment.isFirstLoad) {
                                    val trackerContext = fragment.requireContext()
                                    // Tag Manager setup for the quiz publisher
                                    if (IDNGoogleTagManager.instance == null) {
                                        // Double-checked locking: the second null check inside the
                                        // lock stops two threads that both passed the outer check
                                        // from each creating an IDNGoogleTagManager.
                                        synchronized(IDNGoogleTagManager.Companion) {
                                            if (IDNGoogleTagManager.instance == null) {
                                                IDNGoogleTagManager.instance = IDNGoogleTagManager()
                                            }
                                        }
                                    }
                                    val publisherSlug = data.publisherSlug
                                    // This callback takes the Tag Manager bundle, adds the quiz
                                    // title, topic, slug, publisher, the "source" argument and the
                                    // author, then logs it as "Quiz_Content". It is only called
                                    // from the task listener below.
                                    val onFinishedSetup = { bundle: Bundle ->
                                        bundle.putString("QuizTitle", data.detailPart.title)
                                        bundle.putString("QuizTopic", data.detailPart.category.name)
                                        bundle.putString("QuizSlug", data.slug)
                                        bundle.putString("mediaPublisher", data.publisherName)
                                        bundle.putString("QuizSource", fragment.requireArguments().getString("source"))
                                        bundle.putString("authorName", data.detailPart.author.name)
                                        IDNEventTracker(trackerContext).logEvent(bundle, "Quiz_Content")
                                    }
                                    // Only publishers listed in IDNGoogleTagManager.publisherSlugs
                                    // get the Quiz_Content event. For every other publisher this
                                    // step is skipped, and only the Firebase and CleverTap events
                                    // below are sent.
                                    if (IDNGoogleTagManager.publisherSlugs.contains(publisherSlug)) {
                                        // A username is sent only as its SHA-1 hash. When there is
                                        // no account or no username, userId is an empty string.
                                        val hashedUsername = AccountWrapper.getAccount()?.username?.let {
                                            Hasher.hash(Hasher.HashType.SHA_1, it)
                                        } ?: ""
                                        // appInstanceId is a Task, so the bundle is built and
                                        // logged later, when the task completes. Quiz_Content can
                                        // therefore arrive after the ViewQuiz event below.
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
                                    // ViewQuiz and the CleverTap event are sent for every
                                    // publisher, whether or not the Tag Manager step ran.
                                    IDNFirebaseAnalytics.trackEvent(QuizDetailTracker.ViewQuiz(data))
                                    // A missing "share_source" argument is sent as an empty
                                    // string.
                                    val shareSource = fragment.requireArguments().getString("share_source") ?: ""
                                    // Tag names are joined with a comma and a space, so ["a", "b"]
                                    // becomes "a, b".
                                    val content = QuizDetailTracker.QuizContent(
                                        detail.title,
                                        data.slug,
                                        detail.category.name,
                                        detail.tagNames.joinToString(", "),
                                        shareSource,
                                        data.detailPart.author.name,
                                        data.publisherName,
                                    )
                                    IDNCleverTapHelper.getInstance().pushEvent(content)
                                    fragment.isFirstLoad = false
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
                // Every QuizDetailEffect case is listed. ShowInterstitialAds and unhandled error
                // kinds do nothing.
                val effect = p1 as QuizDetailEffect
                when (effect) {
                    is QuizDetailEffect.DrawPersonality -> {
                        val personality = effect.personality
                        val fragmentBinding = fragment.binding
                        val model = fragment.viewModel()
                        val context = fragment.requireContext()
                        // The personality view is inflated without a parent, so its root layout
                        // parameters are not applied. That is why the addView call below passes
                        // explicit MATCH_PARENT and WRAP_CONTENT params.
                        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val binding = ViewQuizDetailPersonalityBinding.inflate(inflater)
                        // The section label is always built with (1, 1) for this quiz type.
                        binding.tvSection.text = context.sectionText(1, 1)
                        binding.cover.load(personality.coverUrl)
                        binding.rvChoices.let { rvChoices ->
                            rvChoices.layoutManager = GridLayoutManager(context, 2)
                            // The binding was just inflated and has no decorations yet, so this is
                            // added without a count check.
                            rvChoices.addItemDecoration(ImageChoiceItemDecoration())
                            // Each choice tap sends ShowResult with the personality, the result
                            // title string and the chosen item.
                            rvChoices.adapter = ImageChoicesAdapter(personality.choices) { choice ->
                                // The title is resolved when the choice is made.
                                model.handleIntent(QuizDetailIntent.ShowResult(personality, context.resources.getString(R.string.quiz_personality_result_title), choice))
                            }
                        }
                        // The new view is appended to llQuizContainer. This branch does not remove
                        // the container's existing children.
                        fragmentBinding.layoutContainer.llQuizContainer.addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    }
                    is QuizDetailEffect.DrawFrequencyOfPersonality -> {
                        fragment.drawFrequencyOfPersonality(effect.quizType, effect.animate)
                    }
                    is QuizDetailEffect.DrawTrivia -> {
                        fragment.drawTrivia(effect.quizType, effect.animate)
                    }
                    is QuizDetailEffect.GotoPreviousQuestion -> {
                        val quizType = effect.quizType
                        // The effect's animate value is passed as the second argument to the draw
                        // methods, just as in the DrawTrivia branch.
                        val previousIndex = effect.animate
                        // GotoPreviousQuestion, GotoNextQuestion and RefreshQuestion all redraw in
                        // the same way, depending on the quiz type. Any quiz type other than these
                        // two is ignored.
                        if (quizType is QuizDetailMainDataView.QuizType.FrequencyOfPersonality) {
                            fragment.drawFrequencyOfPersonality(quizType, previousIndex)
                        } else if (quizType is QuizDetailMainDataView.QuizType.Trivia) {
                            fragment.drawTrivia(quizType, previousIndex)
                        }
                    }
                    is QuizDetailEffect.GotoNextQuestion -> {
                        val quizType = effect.quizType
                        val previousIndex = effect.animate
                        if (quizType is QuizDetailMainDataView.QuizType.FrequencyOfPersonality) {
                            fragment.drawFrequencyOfPersonality(quizType, previousIndex)
                        } else if (quizType is QuizDetailMainDataView.QuizType.Trivia) {
                            fragment.drawTrivia(quizType, previousIndex)
                        }
                    }
                    is QuizDetailEffect.RefreshQuestion -> {
                        val quizType = effect.quizType
                        val previousIndex = effect.animate
                        if (quizType is QuizDetailMainDataView.QuizType.FrequencyOfPersonality) {
                            fragment.drawFrequencyOfPersonality(quizType, previousIndex)
                        } else if (quizType is QuizDetailMainDataView.QuizType.Trivia) {
                            fragment.drawTrivia(quizType, previousIndex)
                        }
                    }
                    QuizDetailEffect.ChoiceSubmitted -> {
                        // A null current question index means no question is active, so nothing
                        // happens.
                        val selectedIndex = (fragment.viewModel().currentState as QuizDetailViewState).currentQuestionIndex
                        if (selectedIndex != null) {
                            // The size of the selected-answers list is used as the question count.
                            // If that list is null, frequency quizzes stop here.
                            val questionsSize = fragment.viewModel().selectedAnswers()?.size
                            when (val quizType = fragment.viewModel().quizType()) {
                                is QuizDetailMainDataView.QuizType.FrequencyOfPersonality -> {
                                    if (questionsSize != null) {
                                        // Example: with 5 answers, index 3 satisfies 3 < 4 and
                                        // moves to the next question, while index 4 fails the
                                        // check and shows the result with every selected answer.
                                        if (selectedIndex < questionsSize - 1) {
                                            fragment.viewModel().handleIntent(QuizDetailIntent.GotoNextQuestion(fragment.viewModel().quizType()))
                                        } else {
                                            val title = fragment.resources.getString(R.string.quiz_result)
                                            fragment.viewModel()
                                                .handleIntent(
                                                    QuizDetailIntent.ShowResult(
                                                        fragment.viewModel().quizType(),
                                                        title,
                                                        fragment.viewModel().selectedAnswers()
                                                    )
                                                )
                                        }
                                    }
                                }
                                is QuizDetailMainDataView.QuizType.Trivia -> {
                                    // For trivia, the stored answer at the current index is the
                                    // chosen choice's position. With no answer at that index,
                                    // getOrNull returns null and nothing happens.
                                    fragment.viewModel().selectedAnswers()?.let { answers ->
                                        answers.getOrNull(selectedIndex)?.let {
                                            val correctIndex = it
                                            val questions = quizType.questions
                                            val title =
                                                if (questions[selectedIndex].choices[correctIndex].second as Boolean) {
                                                    fragment.resources.getString(R.string.quiz_correct_title)
                                                } else {
                                                    fragment.resources.getString(R.string.quiz_wrong_title)
                                                }
                                            // The result carries the question at the current index
                                            // and that index itself. questions must have an entry
                                            // at selectedIndex or this call throws.
                                            fragment.viewModel()
                                                .handleIntent(
                                                    QuizDetailIntent.ShowResult(
                                                        fragment.viewModel().quizType(),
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
                        // The sheet is built only when the title or the description has text.
                        // Otherwise nothing is shown and no result event is tracked.
                        if (effect.title.isNotBlank() || effect.description.isNotBlank()) {
                            val supportFragmentManager =
                                fragment.requireActivity().supportFragmentManager
                            // The sheet gets the current view-state data, the effect's texts and
                            // flags, two QuizDetailResultSheetCallback instances (0 and 1), and
                            // the index 1 callback, which sends ButtonOtherQuizClicked and
                            // dismisses the sheet.
                            val sheetDialogFragment =
                                QuizDetailResultBottomSheet(
                                    supportFragmentManager,
                                    (fragment.viewModel().currentState as QuizDetailViewState).data,
                                    effect.title,
                                    effect.subtitle,
                                    effect.description,
                                    effect.isCorrect,
                                    effect.isTrivia,
                                    QuizDetailResultSheetCallback(
                                        effect,
                                        fragment,
                                        0
                                    ),
                                    QuizDetailResultSheetCallback(
                                        effect,
                                        fragment,
                                        1
                                    ),
                                    QuizDetailCallback(
                                        fragment,
                                        1
                                    )
                                )
                            fetchAccount(fragment.viewModel().getAccount.repository)
                            // Home from the result sheet uses index 2, which opens the main page
                            // on the QUIZ menu.
                            sheetDialogFragment.onHome = QuizDetailCallback(
                                fragment,
                                2
                            )
                            // The sheet is shown on its own hostFragmentManager under the tag
                            // "quiz_result_dialog".
                            sheetDialogFragment.show(
                                sheetDialogFragment.hostFragmentManager,
                                "quiz_result_dialog"
                            )
                            // The QuizResult event goes to both trackers, but only when the view
                            // state still holds data.
                            fragment.viewModel().viewState.value?.data?.let { data ->
                                trackEvent(QuizDetailTracker.QuizResult(data))
                                IDNFirebaseAnalytics.trackEvent(QuizDetailTracker.QuizResult(data))
                            }
                        }
                    }
                    is QuizDetailEffect.OpenInAppBrowser -> {
                        // The URL is set on the router before navigate is called, so the browser
                        // opens that URL.
                        getKoinInstance<IInAppBrowserRouter>().apply {
                            this.setUrl(effect.url)
                            this.navigate(fragment.requireContext())
                        }
                    }
                    is QuizDetailEffect.GotoQuiz -> {
                        // The bundle carries only the slug and the index. The two middle arguments
                        // are null.
                        val bundle = QuizDetailFragment.makeBundle(
                            effect.slug,
                            null,
                            null,
                            effect.index,
                        )
                        // A detached fragment has no activity, so in that case no navigation
                        // happens.
                        fragment.activity?.let {
                            val detailFragment = QuizDetailFragment()
                            detailFragment.arguments = bundle
                            it.navigateTo(detailFragment, "DETAIL")
                        }
                    }
                    is QuizDetailEffect.Error -> {
                        when (effect.error) {
                            ResultError.NETWORK -> {
                                // Retry on the connectivity sheet uses index 7, which reaches the
                                // last branch of invoke: it casts the argument to the V2 sheet and
                                // calls retry.
                                fragment.childFragmentManager.showConnectivityIssueBottomSheet(onRetry = QuizDetailCallback(fragment, 7))
                            }
                            ResultError.SERVER -> {
                                // The server sheet is built with the index 0 callback, which sets
                                // retry (index 4) and cancel-to-dismiss on that sheet.
                                val sheet: IDNBottomSheet =
                                    ServerErrorBottomSheet(fragment.parentFragmentManager, QuizDetailCallback(fragment, 0))
                                // A null code is not 404, so it shows the server sheet. A 404
                                // shows the page-not-found sheet instead, whose cancel dismisses
                                // it, and the server sheet built above is never shown.
                                if (effect.code?.toInt() == 404) {
                                    PageNotFoundBottomSheet(fragment.parentFragmentManager) { it.onCancel = { sheet -> sheet.dismiss() } }.showSheet(true)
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
                        // This runs the same steps as index 2: select the QUIZ menu, then open the
                        // main page.
                        getKoinInstance<IMainRouter>().let {
                            it.selectHomeMenu(HomeMenu.QUIZ)
                            it.openMain(fragment.binding.root.context, false)
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Reached for index 7 and any other index without a branch. p1 must be a V2 bottom
                // sheet or the cast throws. The sheet is not dismissed here; only retry is called.
                p1 as IDNBottomSheetV2
                fragment.viewModel().retry()
                return Unit
            }
        }
    }
}
