/*
 * Callback that receives one MediaGallerySearch item when it is selected.
 */
package com.alnonia.alnonia.ui.editor.gallery

import com.alnonia.alnonia.models.obj.MediaGallerySearch

interface EditorSearchMediaListener {
    fun onSearchMediaSelected(media: MediaGallerySearch)
}
