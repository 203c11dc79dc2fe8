package kotlinx.android.synthetic.main.activity_writer_profile

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alnonia.alnonia.R

// The views of layout activity_writer_profile that WriterProfileActivity reads by their ids (what
// Kotlin Android Extensions' synthetic properties gave): each looks the view up in the activity.

val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)

val Activity.iv_status: ImageView get() = findViewById(R.id.iv_status)

val Activity.tv_title_empty_state: TextView get() = findViewById(R.id.tv_title_empty_state)

val Activity.tv_desc_empty_state: TextView get() = findViewById(R.id.tv_desc_empty_state)

val Activity.layout_refresh: SwipeRefreshLayout get() = findViewById(R.id.layout_refresh)

val Activity.rv_article: RecyclerView get() = findViewById(R.id.rv_article)

val Activity.rl_no_article: View get() = findViewById(R.id.rl_no_article)

val Activity.rl_back: View get() = findViewById(R.id.rl_back)
