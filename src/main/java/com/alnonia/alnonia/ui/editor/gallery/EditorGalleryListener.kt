/*
 * Callbacks for a gallery editor: media checked or clicked, add-media pressed, selection cleared.
 */
package com.alnonia.alnonia.ui.editor.gallery

import com.alnonia.alnonia.models.obj.MediaGallery

interface EditorGalleryListener {
    fun onMediaChecked(media: MediaGallery, con: Boolean, position: Int)
    fun onMediaClicked(media: MediaGallery)
    fun onAddMediaClicked()
    fun onSelectionCleared()
}
