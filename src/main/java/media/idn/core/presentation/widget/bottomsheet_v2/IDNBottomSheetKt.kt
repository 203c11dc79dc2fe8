/*
 * Lets Kotlin code build and show a bottom sheet on a FragmentManager in one call, and JvmName
 * sets the class name that Java callers see.
 */
@file:JvmName("IDNBottomSheetKt")

package media.idn.core.presentation.widget.bottomsheet_v2

import androidx.annotation.MainThread
import androidx.fragment.app.FragmentManager

@MainThread
inline fun FragmentManager.showBottomSheet(
    customTag: String,
    builderAction: IDNBottomSheetBuilder.() -> Unit
): IDNBottomSheet {
    val builder = IDNBottomSheetBuilder()
    builderAction.invoke(builder)
    val config = builder.config
    val listener = builder.listener
    val bottomSheetDialog = IDNBottomSheet.create2(config, listener = listener)
    // An empty customTag passes the sheet's own tag instead.
    bottomSheetDialog.show(this, if (customTag.isEmpty()) bottomSheetDialog.tag else customTag)
    return bottomSheetDialog
}
