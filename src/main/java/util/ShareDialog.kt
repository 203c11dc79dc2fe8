/*
 * Builds the app's custom share dialog from a QnaShare. The share's fields become the dialog's
 * attribute, and the dialog's callbacks start Android share intents through the given context.
 */
package util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.alnonia.alnonia.models.obj.QnaShare
import com.alnonia.alnonia.ui.CustomShareAttibute
import com.alnonia.alnonia.ui.CustomShareDialog

/** The app's share sheet for a question or an answer: its link, its text and, when loaded, its picture. */
object ShareDialog {

    fun newInstance(
        context: Context,
        share: QnaShare,
        bitmap: Bitmap? = null,
        onShared: () -> Unit
    ): CustomShareDialog {
        // A missing url or question becomes an empty string; answer and bitmap pass through as
        // they are.
        val attribute = CustomShareAttibute(
            link = share.url ?: "",
            title = share.question ?: "",
            type = share.linkShareType,
            answer = share.answer,
            bitmap = bitmap
        )
        // The generic share opens the system chooser. A chosen app is reached by pinning its
        // package on the intent, and runCatching swallows any failure to start it. Story sharing
        // is turned off.
        return CustomShareDialog.create(
            attribute = attribute,
            shareOther = { _, _, intent -> context.startActivity(Intent.createChooser(intent, null)) },
            shareText = { _, _, packageName, intent ->
                runCatching { context.startActivity(intent.setPackage(packageName)) }
            },
            onShared = onShared,
            isStoryDisabled = true
        )
    }
}
