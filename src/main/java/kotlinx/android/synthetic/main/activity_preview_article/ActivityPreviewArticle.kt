package kotlinx.android.synthetic.main.activity_preview_article

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R

// The views of layout activity_preview_article that PreviewArticleActivity reads by their ids
// (what Kotlin Android Extensions' synthetic properties gave): each looks the view up in the activity.

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)

val Activity.ll_back: View get() = findViewById(R.id.ll_back)

val Activity.bRevisi: View get() = findViewById(R.id.bRevisi)

val Activity.tvRevisi: TextView get() = findViewById(R.id.tvRevisi)

val Activity.rlDeleteArticle: View get() = findViewById(R.id.rlDeleteArticle)

val Activity.rlCancel: View get() = findViewById(R.id.rlCancel)

val Activity.rlCloseDelete: View get() = findViewById(R.id.rlCloseDelete)

val Activity.rlToggle: View get() = findViewById(R.id.rlToggle)

val Activity.bYesDelete: View get() = findViewById(R.id.bYesDelete)

val Activity.ivPicProfile: ImageView get() = findViewById(R.id.ivPicProfile)

val Activity.tvAuthorStatus: TextView get() = findViewById(R.id.tvAuthorStatus)

val Activity.tvTittleBottomSheet: TextView get() = findViewById(R.id.tvTittleBottomSheet)

val Activity.webview: WebView get() = findViewById(R.id.webview)
