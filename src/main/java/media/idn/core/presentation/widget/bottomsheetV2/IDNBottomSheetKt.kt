/*
 * Builds a bottom sheet from a builder block and shows it. The config goes into the fragment
 * arguments. The listener goes into a shared map, keyed by a random id that the arguments also
 * carry.
 */
@file:JvmName("IDNBottomSheetKt")

package media.idn.core.presentation.widget.bottomsheetV2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import java.util.UUID

fun FragmentManager.showBottomSheet(
    customTag: String = "",
    builderAction: IDNBottomSheetBuilder.() -> Unit
): IDNBottomSheet {
    val builder = IDNBottomSheetBuilder().apply(builderAction)
    val config = builder.config
    val userListener = builder.getListener()

    val uniqueId = "idn-bottomsheet_" + UUID.randomUUID()
    // With no user listener a default one is stored, so every id has an entry.
    val listenerToStore = userListener ?: IDNBottomSheet.createDefaultListener()

    // The map is shared across sheets, so the write is made under its lock.
    synchronized(IDNBottomSheet.lock) {
        IDNBottomSheet.listeners[uniqueId] = listenerToStore
    }

    return IDNBottomSheet().apply {
        arguments = Bundle().apply {
            putParcelable("CONFIG_KEY", config)
            putString("UNIQUE_ID_KEY", uniqueId)
        }
    }.also { sheet ->
        sheet.show(this, customTag.ifEmpty { sheet.tag })
    }
}
