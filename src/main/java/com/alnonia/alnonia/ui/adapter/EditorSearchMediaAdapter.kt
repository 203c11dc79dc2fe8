/*
 * Shows media search results in a RecyclerView, where each row is either a loading placeholder or
 * a thumbnail with a caption that reports taps to a listener. The adapter works directly on the
 * list it is given, and removal goes through removeItem, which keeps the list and the RecyclerView
 * notifications in step. Every row uses one view holder type from one layout. Binding picks
 * placeholder or content from the item's name.
 */
package com.alnonia.alnonia.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.MediaGallerySearch
import com.alnonia.alnonia.ui.editor.gallery.EditorSearchMediaListener
import com.alnonia.alnonia.util.inflate

class EditorSearchMediaAdapter(private val context: Context, private val listener: EditorSearchMediaListener,
                               private val originalItems: java.util.ArrayList<MediaGallerySearch>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the same list object as originalItems, so removals here also shrink the caller's
     * list.
     */
    private var items: ArrayList<MediaGallerySearch> = originalItems

    companion object

    fun clear()
    {
        // Removes from the front one row at a time, sending one notifyItemRemoved per row; three
        // items give three removals at index 0.
        while (itemCount >0)
        {
            var item : MediaGallerySearch = getItem(0)
            removeItem(item)
        }
    }

    fun getItem(position: Int): MediaGallerySearch {
        return items.get(position)
    }

    fun removeItem(r : MediaGallerySearch)
    {
        // indexOf matches by equals, so with duplicates only the first match is removed.
        val index = items.indexOf(r)
        // An item not in the list is ignored.
        if (index > -1)
        {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val search = getItem(position)

        // onCreateViewHolder only makes GalleryViewHolder, so this branch is always taken.
        when(holder) {
            is GalleryViewHolder -> holder.bind(search)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GalleryViewHolder(parent.inflate(R.layout.item_search_media, false), listener, context)
    }

    class GalleryViewHolder(private val view: View, private val listener: EditorSearchMediaListener, private val context: Context): RecyclerView.ViewHolder(view) {
        private var nameText: TextView = view.findViewById(R.id.tvName)
        private var thumbnailView: ImageView = view.findViewById(R.id.ivItemGallery)
        private var coverCard: CardView = view.findViewById(R.id.cvCover)
        private var rootLayout: ConstraintLayout = view.findViewById(R.id.clRoot)

        private var loadingBar: ProgressBar = view.findViewById(R.id.pbLoading)


        fun bind(media: MediaGallerySearch) {
            // Any name containing "loading", such as "preloading", shows the spinner; the click
            // listener is cleared because recycled holders may still carry one from an earlier
            // content row.
            if(media.name.contains("loading")){
                loadingBar.visibility = View.VISIBLE
                coverCard.visibility = View.GONE
                nameText.visibility = View.GONE
                rootLayout.setOnClickListener(null)
            }else{
                loadingBar.visibility = View.GONE
                coverCard.visibility = View.VISIBLE
                nameText.visibility = View.VISIBLE

                val mediaImage = media.thumbnail

                val coil = Coil.imageLoader(thumbnailView.context)

                // Coil loads the thumbnail into the image view asynchronously and shows a grey
                // color resource if loading fails.
                val builder = ImageRequest.Builder(thumbnailView.context).data(mediaImage).target(thumbnailView)
                builder.error(R.color.md_grey_500)
                coil.enqueue(builder.build())

                nameText.text = media.caption

                rootLayout.setOnClickListener {
                    listener.onSearchMediaSelected(media)
                }
            }
        }
    }
}
