package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.alnonia.alnonia.R

// The views of layout activity_register that RegisterActivity reads by their ids (what Kotlin
// Android Extensions' synthetic properties gave): each looks the view up in the activity.

val Activity.privacyPolicy: TextView get() = findViewById(R.id.privacyPolicy)

val Activity.rl_back: View get() = findViewById(R.id.rl_back)

val Activity.ll_login: View get() = findViewById(R.id.ll_login)

val Activity.mbtn_facebook: View get() = findViewById(R.id.mbtn_facebook)

val Activity.mbtn_google: View get() = findViewById(R.id.mbtn_google)
