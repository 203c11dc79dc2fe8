/*
 * Turns a bottom sheet config into a ContentConfig by resolving the title and message strings and
 * the illustration drawable. It suspends because the image may be fetched with Coil, and any part
 * that resolves to nothing stays null.
 */
@file:JvmName("ContentExtKt")

package media.idn.core.presentation.widget.bottomsheetV2.content

import android.content.Context
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetConfig
import media.idn.core.presentation.widget.bottomsheetV2.extension.resolveDrawable
import media.idn.core.presentation.widget.bottomsheetV2.extension.resolveString

/**
 * Menyiapkan konfigurasi konten lengkap dengan menyelesaikan semua
 * kebutuhan resource (Teks & Gambar).
 */
suspend fun IDNBottomSheetConfig.getContentConfiguration(context: Context): ContentConfig {
    // A non-zero resource id wins over the plain text for both title and message.
    val resolvedTitle = context.resolveString(titleRes, title)
    val resolvedMessage = context.resolveString(messageRes, message)
    // An image URL takes precedence over imageRes and may suspend while it loads.
    val resolvedIllustration = context.resolveDrawable(imageRes, image)

    return ContentConfig(
        title = resolvedTitle,
        message = resolvedMessage,
        illustration = resolvedIllustration
    )
}
