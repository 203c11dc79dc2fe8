package kotlinx.android.synthetic.main.activity_tag

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alnonia.alnonia.R

// The views of layout activity_tag that TagActivity reads by their ids (what Kotlin Android
// Extensions' synthetic properties gave): each looks the view up in the activity.

val Activity.iv_tag_poster: ImageView get() = findViewById(R.id.iv_tag_poster)

val Activity.tv_tag_poster: TextView get() = findViewById(R.id.tv_tag_poster)

val Activity.layout_refresh: SwipeRefreshLayout get() = findViewById(R.id.layout_refresh)

val Activity.rv_article: RecyclerView get() = findViewById(R.id.rv_article)

val Activity.ll_back: View get() = findViewById(R.id.ll_back)
