package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.alnonia.alnonia.R

// The views of layout activity_setting that SettingActivity reads by their ids (what Kotlin
// Android Extensions' synthetic properties gave): each looks the view up in the activity.

val Activity.tv_versionName: TextView get() = findViewById(R.id.tv_versionName)

val Activity.tv_versionCode: TextView get() = findViewById(R.id.tv_versionCode)

val Activity.iv_back: View get() = findViewById(R.id.iv_back)

val Activity.logout: View get() = findViewById(R.id.logout)

val Activity.profile: View get() = findViewById(R.id.profile)

val Activity.reset_password: View get() = findViewById(R.id.reset_password)

val Activity.rating: View get() = findViewById(R.id.rating)

val Activity.history: View get() = findViewById(R.id.history)

val Activity.privacy_policy: View get() = findViewById(R.id.privacy_policy)

val Activity.rg_night_mode: RadioGroup get() = findViewById(R.id.rg_night_mode)

val Activity.rb_night_on: RadioButton get() = findViewById(R.id.rb_night_on)

val Activity.rb_night_auto: RadioButton get() = findViewById(R.id.rb_night_auto)

val Activity.rb_night_off: RadioButton get() = findViewById(R.id.rb_night_off)
