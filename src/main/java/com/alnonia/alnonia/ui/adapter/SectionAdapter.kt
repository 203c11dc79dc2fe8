/*
 * Keeps a caller-owned list of sections and draws each one as a row. Rows never write to the list
 * themselves. Their watchers pass each edit and the row's current position to EditorView, whose
 * calls come back through the set methods here. Setters that follow typing change data only, so
 * typing never rebinds the row. The media and embed replacements, loadEmbedUrl and refresh redraw
 * it. The focused field links a section's rich text to the format toolbar: applyFormat toggles
 * that section's stored flags, and focusing replays them onto the toolbar.
 */
package com.alnonia.alnonia.ui.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.EditorSection
import com.alnonia.alnonia.models.obj.MediaGallery
import com.alnonia.alnonia.ui.editor.EditorFormatListener
import com.alnonia.alnonia.ui.editor.EditorView
import com.bumptech.glide.Glide
import jp.wasabeef.richeditor.RichEditor

/**
 * The sections of the article editor, under its main text: each has a subtitle, a picture from
 * the writer's gallery or an embed link, and its own rich text. The fields' changes go to
 * [view], which stores them back here; focusing a section's text gives the screen its
 * [EditorFormatListener] and the section's formats for the section toolbar.
 */
class SectionAdapter(
    private val context: Context,
    private val view: EditorView,
    private val owner: LifecycleOwner,
    private val sections: ArrayList<EditorSection>,
    private val lifecycle: Lifecycle
) : RecyclerView.Adapter<SectionAdapter.SectionHolder>() {

    /**
     * Stays NO_POSITION (-1) until a section's text gains focus, and returns to it when that
     * section is removed. getOrNull(-1) is null, so applyFormat then does nothing.
     */
    private var focused = RecyclerView.NO_POSITION

    /**
     * Returns the live list itself, not a copy.
     */
    fun getItems(): List<EditorSection> = sections

    /**
     * Returns the same live list as getItems.
     */
    fun getSectionData(): List<EditorSection> = sections

    /** Adds an empty section at the end ([type] 0: the picture-or-embed section, the only kind). */
    fun addSection(type: Int) {
        sections.add(EditorSection())
        // The new section is always the last one, so its index is the new size minus one.
        notifyItemInserted(sections.size - 1)
    }

    fun removeSection(position: Int) {
        // An out-of-range position is ignored.
        if (position !in sections.indices) return
        sections.removeAt(position)
        if (focused == position) focused = RecyclerView.NO_POSITION
        notifyItemRemoved(position)
        // Rebinds every row below the removed one. Example: removing index 1 of 5 leaves 4, and
        // rows 1 to 3 are redrawn.
        notifyItemRangeChanged(position, sections.size - position)
    }

    fun setSubtitle(position: Int, text: String) {
        sections.getOrNull(position)?.apply {
            subTitle = text
            // The subtitle error flag is cleared by any text but never set again here. Only
            // showSubtitleError sets it.
            if (text.isNotEmpty()) isEmptySubTitle = false
        }
    }

    fun setDescription(position: Int, text: String) {
        sections.getOrNull(position)?.description = text
    }

    fun setEmbedUrl(position: Int, url: String) {
        sections.getOrNull(position)?.apply {
            urlEmbeedorImage = url
            isMedia = false
            mediaGal = null
            isEmbeed = url.isNotEmpty()
            isYoutube = url.contains("youtube") || url.contains("youtu.be")
            if (url.isNotEmpty()) isEmptyEmbeed = false
        }
    }

    fun loadEmbedUrl(position: Int, url: String) {
        // Unlike setEmbedUrl, this redraws the row, which rewrites the link field from the stored
        // value.
        setEmbedUrl(position, url)
        notifyItemChanged(position)
    }

    fun setEmbedSource(position: Int, source: String) {
        sections.getOrNull(position)?.apply {
            embeedFrom = source
            if (source.isNotEmpty()) isEmptyEmbeed = false
        }
    }

    /**
     * A picture replaces any embed. Its url goes into the same urlEmbeedorImage field, and its
     * source is marked "gallery".
     */
    fun setMedia(position: Int, media: MediaGallery) {
        sections.getOrNull(position)?.apply {
            mediaGal = media
            isMedia = true
            isEmbeed = false
            isYoutube = false
            urlEmbeedorImage = media.url
            embeedFrom = "gallery"
            isEmptyEmbeed = false
        }
        notifyItemChanged(position)
    }

    fun removeMedia(position: Int) {
        sections.getOrNull(position)?.apply {
            // Leaves the embed flags alone. removeEmbed in turn leaves the picture fields alone.
            mediaGal = null
            isMedia = false
            urlEmbeedorImage = ""
            embeedFrom = ""
        }
        notifyItemChanged(position)
    }

    fun removeEmbed(position: Int) {
        sections.getOrNull(position)?.apply {
            isEmbeed = false
            isYoutube = false
            urlEmbeedorImage = ""
            embeedFrom = ""
        }
        notifyItemChanged(position)
    }

    fun showSubtitleError(position: Int) {
        // Only stores the flag. The alert appears at the row's next bind, such as after refresh.
        sections.getOrNull(position)?.isEmptySubTitle = true
    }

    /**
     * Only stores the flag. The alert shows at the next bind.
     */
    fun showEmbedError(position: Int) {
        sections.getOrNull(position)?.isEmptyEmbeed = true
    }

    fun refresh() {
        // Rebinds every row, which is when stored error flags become visible.
        notifyDataSetChanged()
    }

    /**
     * Marks the focused section's format: 1 bold, 2 italic, 3 underline, 4 strikethrough, 5
     * bullets, 6 numbering, 7 blockquote (bullets and numbering exclude each other).
     */
    fun applyFormat(code: Int) {
        val section = sections.getOrNull(focused) ?: return
        // Only records the state for the toolbar. The text itself is formatted through
        // formatListener. Codes outside 1 to 7 are ignored. Example: with bullets on, code 6 turns
        // numbering on and bullets off.
        when (code) {
            1 -> section.isBold = !section.isBold
            2 -> section.isItalic = !section.isItalic
            3 -> section.isUnderline = !section.isUnderline
            4 -> section.isStrikethrough = !section.isStrikethrough
            5 -> {
                section.isBullets = !section.isBullets
                if (section.isBullets) section.isNumbering = false
            }
            6 -> {
                section.isNumbering = !section.isNumbering
                if (section.isNumbering) section.isBullets = false
            }
            7 -> section.isBlockquote = !section.isBlockquote
        }
    }

    override fun getItemCount(): Int = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder =
        SectionHolder(LayoutInflater.from(context).inflate(R.layout.item_editor_section, parent, false))

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        holder.bind(sections[position])
    }

    /**
     * An inner class, so its callbacks read the adapter's sections and focused directly.
     */
    inner class SectionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val subtitle: EditText = itemView.findViewById(R.id.etSubtitle)
        private val subtitleAlert: TextView = itemView.findViewById(R.id.tvSubtitleAlert)
        private val pickMedia: TextView = itemView.findViewById(R.id.bPickMedia)
        private val media: ImageView = itemView.findViewById(R.id.ivMedia)
        private val removeMedia: TextView = itemView.findViewById(R.id.bRemoveMedia)
        private val embed: EditText = itemView.findViewById(R.id.etEmbed)
        private val embedAlert: TextView = itemView.findViewById(R.id.tvEmbedAlert)
        private val text: RichEditor = itemView.findViewById(R.id.reSection)
        private val delete: View = itemView.findViewById(R.id.bDeleteSection)

        private var subtitleWatcher: TextWatcher? = null
        private var embedWatcher: TextWatcher? = null

        /**
         * Read at each use, so callbacks send the row's current index, not the one it had at bind.
         */
        private val at: Int get() = bindingAdapterPosition

        fun bind(section: EditorSection) {
            // The old watchers come off before setText. Otherwise restoring a recycled row's text
            // would be reported as an edit, at whatever position the row now holds.
            subtitleWatcher?.let { subtitle.removeTextChangedListener(it) }
            embedWatcher?.let { embed.removeTextChangedListener(it) }
            subtitle.setText(section.subTitle)
            // When a picture is chosen, urlEmbeedorImage holds the picture's url, so the link
            // field is left empty.
            embed.setText(if (section.isMedia) "" else section.urlEmbeedorImage)
            subtitleAlert.visibility = if (section.isEmptySubTitle) View.VISIBLE else View.GONE
            embedAlert.visibility = if (section.isEmptyEmbeed) View.VISIBLE else View.GONE
            embedAlert.text = section.alertEmbeed
            if (section.isMedia && section.mediaGal != null) {
                media.visibility = View.VISIBLE
                removeMedia.visibility = View.VISIBLE
                Glide.with(context).load(section.mediaGal?.url).into(media)
            } else {
                media.visibility = View.GONE
                removeMedia.visibility = View.GONE
            }
            // The html is rewritten only when it differs, so a rebind of the same text leaves the
            // editor's content untouched.
            if (text.html.orEmpty() != section.description.orEmpty()) text.html = section.description.orEmpty()

            // Watchers are added only after the fields are filled, so the restored text is not
            // sent back as a change.
            subtitleWatcher = watcher { view.onSubtitleChanged(at, it) }.also { subtitle.addTextChangedListener(it) }
            embedWatcher = watcher {
                view.onEmbedUrlChanged(at, it)
                view.onEmbedSourceChanged(at, if (it.contains("youtube") || it.contains("youtu.be")) "youtube" else it.substringAfter("://").substringBefore('/'))
            }.also { embed.addTextChangedListener(it) }
            text.setOnTextChangeListener { html -> if (at != RecyclerView.NO_POSITION) view.onDescriptionChanged(at, html.orEmpty()) }
            text.setOnFocusChangeListener { _, hasFocus -> onTextFocus(hasFocus) }
            pickMedia.setOnClickListener { view.onPickSectionMedia(at) }
            removeMedia.setOnClickListener { view.onMediaRemoved(at) }
            // Passes the section object itself along with its index.
            delete.setOnClickListener { sections.getOrNull(at)?.let { view.onDeleteSection(it, at) } }
        }

        private fun onTextFocus(hasFocus: Boolean) {
            // Losing focus hides the toolbar but keeps focused, so applyFormat still targets this
            // section.
            if (!hasFocus) {
                view.hideSectionToolbar()
                return
            }
            // focused is set before the lookup, so it changes even if the position no longer
            // resolves.
            focused = at
            val section = sections.getOrNull(at) ?: return
            view.onSectionFocused(formatListener(), at)
            view.showSectionToolbar()
            // The toolbar buttons are reset first, then each stored flag is lit, then
            // clearSectionButtons runs, in that order.
            view.resetSectionButtons()
            if (section.isBold) view.activateBold()
            if (section.isItalic) view.activateItalic()
            if (section.isUnderline) view.activateUnderline()
            if (section.isStrikethrough) view.activateStrikethrough()
            if (section.isBullets) view.activateBullets()
            if (section.isNumbering) view.activateNumbering()
            if (section.isBlockquote) view.activateBlockquote()
            view.clearSectionButtons()
        }

        /**
         * A fresh listener is made on each focus and tied to this row's editor, so toolbar
         * commands act on the section that last gained focus.
         */
        private fun formatListener() = object : EditorFormatListener {
            override fun focus() = text.focusEditor()
            override fun setBold() = text.setBold()
            override fun setItalic() = text.setItalic()
            override fun setUnderline() = text.setUnderline()
            override fun setStrikethrough() = text.setStrikeThrough()
            override fun setBullets() = text.setBullets()
            override fun setNumbering() = text.setNumbers()
            override fun setBlockquote() = text.setBlockquote()
            override fun undo() = text.undo()
            override fun redo() = text.redo()
        }

        private fun watcher(changed: (String) -> Unit) = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Edits made while the row is detached from the adapter (NO_POSITION) are dropped.
                if (at != RecyclerView.NO_POSITION) changed(s?.toString().orEmpty())
            }
        }
    }
}
