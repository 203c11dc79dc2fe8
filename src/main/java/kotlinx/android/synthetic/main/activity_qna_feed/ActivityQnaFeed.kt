package kotlinx.android.synthetic.main.activity_qna_feed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alnonia.alnonia.R
import io.supercharge.shimmerlayout.ShimmerLayout

// The views of layout activity_qna_feed that QnaFeedActivity reads by their ids (what Kotlin
// Android Extensions' synthetic properties gave): each looks the view up in the activity.

val Activity.ll_back: View get() = findViewById(R.id.ll_back)

val Activity.rv_feed: RecyclerView get() = findViewById(R.id.rv_feed)

val Activity.layout_refresh: SwipeRefreshLayout get() = findViewById(R.id.layout_refresh)

val Activity.rl_qna_feed: View get() = findViewById(R.id.rl_qna_feed)

val Activity.ll_qna_feed_shimmer: ShimmerLayout get() = findViewById(R.id.ll_qna_feed_shimmer)

val Activity.iv_sort: ImageView get() = findViewById(R.id.iv_sort)
