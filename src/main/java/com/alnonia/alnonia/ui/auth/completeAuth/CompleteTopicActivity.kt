/*
 * Shows two three-column grids of topics, one for the topics the user picked and one for all the
 * rest, and lets taps move topics between them. In onCreate the user is parsed from the "user"
 * extra, both adapters are bound to the shared selectedTopics and allTopics lists, and loadTopics
 * fills allTopics from the view model. Each tap arrives in onTopicClick, which moves a topic
 * between the lists, refreshes both grids and restyles the submit button through
 * updateSubmitButton. The button logs analytics and then sends the chosen slugs, and a successful
 * reply opens WelcomeActivity.
 */
package com.alnonia.alnonia.ui.auth.completeAuth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.alnonia.alnonia.R
import com.alnonia.alnonia.data.model.Resource
import com.alnonia.alnonia.data.model.TopicListResponse
import analytics.Analytics as AnalyticsTracker
import com.alnonia.alnonia.models.obj.AppFlyerAnalytic
import com.alnonia.alnonia.models.obj.FirebaseAnalytic
import com.alnonia.alnonia.models.obj.GoogleAnalytic
import com.alnonia.alnonia.models.obj.Topic
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.ui.auth.completeAuth.TopicSelectionAdapter as TopicAdapter
import com.alnonia.alnonia.ui.base.ArticleListListener
import com.alnonia.alnonia.ui.base.BaseActivity

/**
 * Both adapters report taps back to this activity through onTopicClick, and the sender value tells
 * which grid was tapped.
 */
class CompleteTopicActivity : BaseActivity(), ArticleListListener {
    /**
     * Assigned only when the "user" extra is present; submitTopicSelection reads user.token and
     * userJsonString, so the extra must exist before the button is used.
     */
    lateinit var user: User
    lateinit var userJsonString: String
    /**
     * Both lists are owned here and handed to the adapters by reference, so they are changed in
     * place and then followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    val selectedTopics = ArrayList<Topic>()
    val allTopics = ArrayList<Topic>()
    private lateinit var topicSelectionAdapterUser: TopicAdapter
    private lateinit var topicSelectionAdapterAll: TopicAdapter
    private lateinit var viewModel: CompleteTopicViewModel
    private val selectedSlugs = ArrayList<String>()
    /**
     * Holds the single key "category", which points at the selectedSlugs list instance.
     */
    private val topicPayload: MutableMap<String, ArrayList<String>> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_complete_topic)

        val gson = Gson();
        intent.getStringExtra("user")?.let {
            userJsonString = it
            user = gson.fromJson(it, User::class.java)
        }
        viewModel = ViewModelProvider(this).get(CompleteTopicViewModel::class.java)
        findViewById<RecyclerView>(R.id.rv_topic_user).apply {
            // A grid with three columns; see createLayoutManager.
            layoutManager = createLayoutManager(RecyclerView.VERTICAL)

            topicSelectionAdapterUser = TopicAdapter(selectedTopics, this@CompleteTopicActivity, TopicAdapter.modes.selectedType())
            adapter = topicSelectionAdapterUser
        }
        findViewById<RecyclerView>(R.id.rv_topic_all).apply {
            layoutManager = createLayoutManager(RecyclerView.VERTICAL)

            topicSelectionAdapterAll = TopicAdapter(allTopics, this@CompleteTopicActivity, TopicAdapter.modes.allType())
            adapter = topicSelectionAdapterAll
        }
        findViewById<Button>(R.id.btn_complete_topic).apply {
            setOnClickListener {
                val gaData = GoogleAnalytic("SignUp", "ClickButtonPilihTopik", "SignUpStepPilihTopik")
                val fbData = FirebaseAnalytic().apply {
                    eventTitle = "sign_donesteptopik"
                    type = "click"
                }
                AnalyticsTracker.trackEvent(gaData,fbData)
                val appFlyerAnalytic = AppFlyerAnalytic().apply {
                    eventTitle = "sign_donesteptopik"
                    type = "click"
                }
                AnalyticsTracker.trackAppsFlyer(appFlyerAnalytic)
                println("setTopic count : ${selectedTopics.size}")
                // Analytics are logged before the request is sent, so they are recorded even when
                // the submit fails.
                trackTopicSelection(selectedTopics)
                submitTopicSelection()
            }
        }
        loadTopics()
    }

    /**
     * Chooses a style from the number of selected topics: 1 colors the first progress line, 2 the
     * first two, and 3 or more all three and makes the button clickable. For 0 only the button is
     * greyed, and no branch resets the line colors.
     */
    private fun updateSubmitButton() {
        when {
            selectedTopics.size == 1 -> {
                findViewById<View>(R.id.view_line_1).apply {
                    background = this@CompleteTopicActivity.resources.getDrawable(
                        R.color.colorAmaranth,
                        null
                    )
                }
                findViewById<Button>(R.id.btn_complete_topic).apply {
                    backgroundTintList =
                        this@CompleteTopicActivity.resources.getColorStateList(R.color.colorGrey)
                    setTextColor(this@CompleteTopicActivity.resources.getColor(R.color.colorBlack))
                    isClickable = false
                    // The label names how many more topics are needed to reach three.
                    text = "Kurang 2 topik lagi nih.."
                }
            }
            selectedTopics.size == 2 -> {
                findViewById<View>(R.id.view_line_1).apply {
                    background = this@CompleteTopicActivity.resources.getDrawable(
                        R.color.colorAmaranth,
                        null
                    )
                }
                findViewById<View>(R.id.view_line_2).apply {
                    background = this@CompleteTopicActivity.resources.getDrawable(
                        R.color.colorAmaranth,
                        null
                    )
                }
                findViewById<Button>(R.id.btn_complete_topic).apply {
                    backgroundTintList =
                        this@CompleteTopicActivity.resources.getColorStateList(R.color.colorGrey)
                    setTextColor(this@CompleteTopicActivity.resources.getColor(R.color.colorBlack))
                    isClickable = false
                    text = "Kurang 1 topik lagi nih.."
                }
            }
            // Three is the least that enables the button; any larger count gets the same style.
            selectedTopics.size >= 3 -> {
                findViewById<View>(R.id.view_line_1).apply {
                    background = this@CompleteTopicActivity.resources.getDrawable(
                        R.color.colorAmaranth,
                        null
                    )
                }
                findViewById<View>(R.id.view_line_2).apply {
                    background = this@CompleteTopicActivity.resources.getDrawable(
                        R.color.colorAmaranth,
                        null
                    )
                }
                findViewById<View>(R.id.view_line_3).apply {
                    background = this@CompleteTopicActivity.resources.getDrawable(
                        R.color.colorAmaranth,
                        null
                    )
                }
                findViewById<Button>(R.id.btn_complete_topic).apply {
                    backgroundTintList =
                        this@CompleteTopicActivity.resources.getColorStateList(R.color.colorAmaranth)
                    setTextColor(this@CompleteTopicActivity.resources.getColor(R.color.colorWhite))
                    isClickable = true
                    text = "Okesip!"
                }
            }
            else -> {
                findViewById<Button>(R.id.btn_complete_topic).apply {
                    backgroundTintList =
                        this@CompleteTopicActivity.resources.getColorStateList(R.color.colorGrey)
                    setTextColor(this@CompleteTopicActivity.resources.getColor(R.color.colorBlack))
                    isClickable = false
                }
            }
        }
    }

    /**
     * Logs the selected slugs as a list string and its size; three picks give values like "[a, b,
     * c]" and "3".
     */
    private fun trackTopicSelection(topicUser: ArrayList<Topic>) {
        val topics = ArrayList<String>()
        for (i in topicUser.indices) {
            // A null slug becomes the text "null" through toString.
            topics.add(topicUser[i].slug.toString())
        }
        val bundle = Bundle().apply {
            putString("topics", topics.toString())
            putString("numTopics", topics.size.toString())
        }
        AnalyticsTracker.logEvent("ONB_TopikSelectionSuccessful", bundle)
    }

    /**
     * Rebuilds the slug list on each click, so it always matches selectedTopics at the moment of
     * submit.
     */
    private fun submitTopicSelection() {
        selectedSlugs.clear()
        for (i in selectedTopics.indices) {
            selectedSlugs.add(selectedTopics[i].slug.toString())
        }
        topicPayload["category"] = selectedSlugs
        // Each click calls setTopicSelection again and attaches a new observer to the LiveData it
        // returns, tied to this activity's lifecycle.
        viewModel.setTopicSelection(user.token!!, topicPayload).observe(this, object : Observer<Resource<TopicListResponse>> {
            override fun onChanged(resource: Resource<TopicListResponse>) {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val newIntent = Intent(this@CompleteTopicActivity, WelcomeActivity::class.java)
                        // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to
                        // WelcomeActivity, so a result set there goes to whoever started this
                        // screen.
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                        newIntent.putExtra("user", userJsonString)
                        val signupMethod = intent.getStringExtra("signupMethod")
                        // The sign-up and login method extras are passed on only when they are
                        // present and not empty.
                        if (signupMethod != null && signupMethod.isNotEmpty()) {
                            newIntent.putExtra("signupMethod", intent.getStringExtra("signupMethod"))
                        }
                        val loginMethod = intent.getStringExtra("loginMethod")
                        if (loginMethod != null && loginMethod.isNotEmpty()) {
                            newIntent.putExtra("loginMethod", intent.getStringExtra("loginMethod"))
                        }
                        startActivity(newIntent)
                        // Finishing removes this screen, so back from WelcomeActivity does not
                        // return here.
                        finish()
                    }
                    Resource.Status.ERROR -> {
                        println("setTopicSelection DEBUG : Errorr ${resource.message}")
                    }
                    Resource.Status.LOADING -> {
                        println("setTopicSelection DEBUG : loading........")
                    }
                    else -> {
                        // Don't care
                    }
                }
            }
        })
    }

    /**
     * super is not called, so the back button does nothing on this screen and the user can leave
     * only by submitting.
     */
    override fun onBackPressed() {
        // Do nothing
    }

    /**
     * The span count is fixed at 3, and orientation sets the scroll direction.
     */
    protected fun createLayoutManager(orientation: Int): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 3, orientation, false)
    }


    override fun onResume() {
        super.onResume()
        // Logs the screen view each time the activity resumes, not only the first time.
        AnalyticsTracker.logScreen(this, "CompleteTopic")
    }

    private fun loadTopics() {
        viewModel.getTopicSelection().observe(this, object : Observer<Resource<TopicListResponse>> {
            override fun onChanged(resource: Resource<TopicListResponse>) {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Each SUCCESS emission appends to allTopics, so a second emission would
                        // add the topics again. The !! calls throw when the data or its topic list
                        // is null.
                        allTopics.addAll(resource.data!!.topics!!)
                        topicSelectionAdapterAll.notifyDataSetChanged()
                        // Sets the button's starting state once topics exist; with nothing
                        // selected this takes the greyed else branch.
                        updateSubmitButton()
                        println("getTopicSelection DEBUG : ${resource.data}")
                    }
                    Resource.Status.ERROR -> {
                        println("getTopicSelection DEBUG : Errorr ${resource.message}")
                    }
                    Resource.Status.LOADING -> {
                        println("getTopicSelection DEBUG : loading........")
                    }
                    else -> {
                        // Don't care
                    }
                }
            }
        })
    }

    /**
     * For a tap in the all-topics grid, position indexes allTopics; e.g. with [A, B, C], tapping
     * position 1 removes B and appends it to selectedTopics. For a tap in the selected grid, the
     * topic is appended to the end of allTopics, so its first place is lost, and the first equal
     * entry is removed from selectedTopics.
     */
    override fun onTopicClick(view: View, sender: Int, url: String, data: Any, position: Int) {
        if (sender == TopicAdapter.modes.allType()) {
            allTopics.removeAt(position)
            selectedTopics.add(data as Topic)
        }else if(sender == TopicAdapter.modes.selectedType()){
            allTopics.add(data as Topic)
            selectedTopics.remove(data)
        }
        // Both grids change on every tap, so both adapters are refreshed before the button is
        // restyled.
        topicSelectionAdapterUser.notifyDataSetChanged()
        topicSelectionAdapterAll.notifyDataSetChanged()

        updateSubmitButton()
    }
}
