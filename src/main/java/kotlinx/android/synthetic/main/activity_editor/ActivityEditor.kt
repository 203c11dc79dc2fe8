/*
 * Each getter runs findViewById on the activity's current content view at every read, and nothing
 * is cached, so it can only be read after setContentView has put activity_editor in place. The
 * declared type is checked on return, so a missing id throws at the read instead of giving null,
 * and a view of another class throws ClassCastException. Names such as ll_back are declared again
 * for other layouts on the same Activity receiver, so a file imports only its own layout's
 * package.
 */
package kotlinx.android.synthetic.main.activity_editor

import android.app.Activity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.ui.editor.NozImageButton
import com.alnonia.alnonia.R

// The views of layout activity_editor that EditorActivity reads by their ids (what Kotlin Android
// Extensions' synthetic properties gave): each looks the view up in the activity.

val Activity.bBold: NozImageButton get() = findViewById(R.id.bBold)

/**
 * bBold through bBlockquote and bMBold through bMBlockquote are two sets over the same seven
 * styles, each a NozImageButton; a layout id of another class breaks every read.
 */
val Activity.bItalic: NozImageButton get() = findViewById(R.id.bItalic)

val Activity.bUnderline: NozImageButton get() = findViewById(R.id.bUnderline)

val Activity.bStrikethrough: NozImageButton get() = findViewById(R.id.bStrikethrough)

val Activity.bBullets: NozImageButton get() = findViewById(R.id.bBullets)

val Activity.bNumbering: NozImageButton get() = findViewById(R.id.bNumbering)

val Activity.bBlockquote: NozImageButton get() = findViewById(R.id.bBlockquote)

val Activity.bMBold: NozImageButton get() = findViewById(R.id.bMBold)

val Activity.bMItalic: NozImageButton get() = findViewById(R.id.bMItalic)

val Activity.bMUnderline: NozImageButton get() = findViewById(R.id.bMUnderline)

val Activity.bMStrikethrough: NozImageButton get() = findViewById(R.id.bMStrikethrough)

val Activity.bMBullets: NozImageButton get() = findViewById(R.id.bMBullets)

val Activity.bMNumbering: NozImageButton get() = findViewById(R.id.bMNumbering)

val Activity.bMBlockquote: NozImageButton get() = findViewById(R.id.bMBlockquote)

/**
 * Undo, redo, draft saving and preview are plain ImageViews, so NozImageButton's members are not
 * reachable through them.
 */
val Activity.bUndo: ImageView get() = findViewById(R.id.bUndo)

val Activity.bRedo: ImageView get() = findViewById(R.id.bRedo)

val Activity.bSaveDraf: ImageView get() = findViewById(R.id.bSaveDraf)

val Activity.bPreview: ImageView get() = findViewById(R.id.bPreview)

val Activity.ivTooltipsTopic: ImageView get() = findViewById(R.id.ivTooltipsTopic)

val Activity.ivTitleInfo: ImageView get() = findViewById(R.id.ivTitleInfo)

val Activity.ivInfoExcerpt: ImageView get() = findViewById(R.id.ivInfoExcerpt)

val Activity.ivInfoCoverImage: ImageView get() = findViewById(R.id.ivInfoCoverImage)

val Activity.ivCover: ImageView get() = findViewById(R.id.ivCover)

/**
 * These three are typed only as View, which leaves the layout free to use any view class for them.
 */
val Activity.ll_back: View get() = findViewById(R.id.ll_back)

val Activity.bPublish: View get() = findViewById(R.id.bPublish)

val Activity.bAddSection: View get() = findViewById(R.id.bAddSection)

val Activity.pbLoadingDraf: ProgressBar get() = findViewById(R.id.pbLoadingDraf)

val Activity.nScrollView: NestedScrollView get() = findViewById(R.id.nScrollView)

/**
 * Only the topic field is an AutoCompleteTextView, which is what lets it take a suggestion
 * adapter; the title and excerpt fields are plain EditTexts.
 */
val Activity.etTopic: AutoCompleteTextView get() = findViewById(R.id.etTopic)

val Activity.etTitle: EditText get() = findViewById(R.id.etTitle)

val Activity.etExcerpt: EditText get() = findViewById(R.id.etExcerpt)

val Activity.tvTopicAlert: TextView get() = findViewById(R.id.tvTopicAlert)

val Activity.tvMaxTitle: TextView get() = findViewById(R.id.tvMaxTitle)

val Activity.tvAlertTitle: TextView get() = findViewById(R.id.tvAlertTitle)

val Activity.tvMaxExcerpt: TextView get() = findViewById(R.id.tvMaxExcerpt)

val Activity.tvAlertExcerpt: TextView get() = findViewById(R.id.tvAlertExcerpt)

val Activity.tvAlertCover: TextView get() = findViewById(R.id.tvAlertCover)

val Activity.tvAlertDescription: TextView get() = findViewById(R.id.tvAlertDescription)

/**
 * Three ConstraintLayouts, a CardView, four LinearLayouts and a RelativeLayout follow; each
 * declared class must match the layout's, as the cast is checked at every read.
 */
val Activity.clImage: ConstraintLayout get() = findViewById(R.id.clImage)

val Activity.clEditor: ConstraintLayout get() = findViewById(R.id.clEditor)

val Activity.clMainEditor: ConstraintLayout get() = findViewById(R.id.clMainEditor)

val Activity.cvCover: CardView get() = findViewById(R.id.cvCover)

val Activity.llUploadCover: LinearLayout get() = findViewById(R.id.llUploadCover)

val Activity.llMenuMoreCover: LinearLayout get() = findViewById(R.id.llMenuMoreCover)

val Activity.llChange: LinearLayout get() = findViewById(R.id.llChange)

val Activity.llDelete: LinearLayout get() = findViewById(R.id.llDelete)

val Activity.rlMoreCover: RelativeLayout get() = findViewById(R.id.rlMoreCover)

/**
 * rvSection is looked up anew on each read as well, so an adapter set once is found again only
 * while the same content view stays in place.
 */
val Activity.rvSection: RecyclerView get() = findViewById(R.id.rvSection)
