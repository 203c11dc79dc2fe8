/*
 * Shows a bottom sheet with a close control and two entries: one opens the screen for adding a new
 * image, the other the screen for adding a new gallery folder. onCreateView inflates the layout,
 * looks up the three controls and sends all their clicks to onClick. onClick notifies the
 * listener, starts the chosen activity and then dismisses the sheet.
 */
package com.alnonia.alnonia.ui.editor.gallery.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alnonia.alnonia.R
import com.alnonia.alnonia.ui.editor.gallery.EditorAddNewFolderGalleryActivity
import com.alnonia.alnonia.ui.editor.gallery.EditorAddNewImageActivity
import com.alnonia.alnonia.ui.editor.gallery.EditorGalleryListener

class DialogAddNewImage(private val listener: EditorGalleryListener): BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Set only in onCreateView, like the three controls below; reading any of them before the view
     * exists throws because they are lateinit.
     */
    lateinit var rootView: View

    lateinit var bClose: RelativeLayout
    lateinit var bNewImage: ConstraintLayout
    lateinit var bNewGaleri: ConstraintLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Dispatches by view id; a null view or any id other than the three handled ones does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bClose -> {
                dismiss()
            }
            R.id.clNewImage -> {
                listener.onAddMediaClicked()
                // Without a context the activity is not started, but the sheet is still dismissed.
                context?.startActivity(Intent(context, EditorAddNewImageActivity::class.java))
                dismiss()
            }
            R.id.clNewGaleri -> {
                listener.onAddMediaClicked()
                // Only the folder entry also clears the selection, after onAddMediaClicked.
                listener.onSelectionCleared()
                context?.startActivity(Intent(context, EditorAddNewFolderGalleryActivity::class.java))
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.dialog_add_image, container, false)

        bClose = rootView.findViewById(R.id.bClose)
        bNewImage = rootView.findViewById(R.id.clNewImage)
        bNewGaleri = rootView.findViewById(R.id.clNewGaleri)

        bClose.setOnClickListener(this)
        bNewImage.setOnClickListener(this)
        bNewGaleri.setOnClickListener(this)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
