/*
 * Loads the topics and the sign-in state as soon as it is created, flips the follow state of
 * topics locally, and saves the followed ids on request. Each step is published as a
 * TopicsStateStatus inside TopicsViewState. Save is ignored unless canSave allows it. On success,
 * the server's list replaces the local topics and the Saved effect is sent. Repository calls run
 * on the IO dispatcher.
 */
package media.idn.explore.presentation.topic

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Topic
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.explore.ITopicRepository

/**
 * The topic picker: the topics with the ones the user follows picked; the user picks and drops
 * topics, then saves them (signed in, at least one picked).
 */
class TopicsViewModel(
    private val topicRepository: ITopicRepository,
    private val accountRepository: IAccountRepository
) : MviViewModel<TopicsIntent, TopicsViewState, TopicsEffect>(TopicsViewState()) {

    /**
     * Loading starts at construction, so the fragment never has to ask for it.
     */
    init {
        handleIntent(TopicsIntent.Load)
    }

    override fun handleIntent(intent: TopicsIntent) {
        super.handleIntent(intent)
        when (intent) {
            TopicsIntent.Load -> {
                // Loading is set before the work moves to the IO dispatcher.
                setState { copy(status = TopicsStateStatus.Loading) }
                viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                    // Any result other than Success counts as not signed in.
                    val loggedIn = accountRepository.getAccount() is Result.Success
                    // Only the first value of the flow is taken; later updates are not observed.
                    when (val result = topicRepository.topics.first()) {
                        is Result.Success -> setState {
                            copy(status = TopicsStateStatus.Success, topics = result.data.map(::toDataView), isLoggedIn = loggedIn)
                        }

                        is Result.Error -> setState {
                            copy(status = TopicsStateStatus.Error(result.type, result.message), isLoggedIn = loggedIn)
                        }
                    }
                }
            }

            is TopicsIntent.Toggle -> setState {
                // Matched by id, so a stale copy from the adapter still flips the current entry.
                // For example, a topic with isFollowing false becomes true.
                copy(
                    status = TopicsStateStatus.FollowTopic(intent.topic),
                    topics = topics.map { if (it.id == intent.topic.id) it.copy(isFollowing = !it.isFollowing) else it }
                )
            }

            TopicsIntent.Save -> {
                val state = currentState
                // A save that canSave rejects is dropped without any change of state.
                if (!state.canSave) return
                setState { copy(status = TopicsStateStatus.Saving) }
                viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                    // The state read before the launch is used, so toggles made during the save
                    // are not sent. Only the ids of followed topics go out.
                    when (val result = topicRepository.saveTopics(state.topics.filter { it.isFollowing }.map { it.id })) {
                        is Result.Success -> {
                            // The topics are replaced with the list the server returns, not kept
                            // as picked locally.
                            setState { copy(status = TopicsStateStatus.Saved, topics = result.data.map(::toDataView)) }
                            sendEffect(TopicsEffect.Saved)
                        }

                        is Result.Error -> setState { copy(status = TopicsStateStatus.Error(result.type, result.message)) }
                    }
                }
            }
        }
    }

    /**
     * The slug becomes the id that Toggle matches and Save sends.
     */
    private fun toDataView(topic: Topic) = TopicDataView(topic.slug, topic.title, topic.imageUrl, topic.isFollowing)
}
