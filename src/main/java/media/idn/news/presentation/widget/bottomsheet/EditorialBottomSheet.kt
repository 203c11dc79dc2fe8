/*
 * Shows a bottom sheet that lists editorial credits, each an avatar and a name, in a vertical
 * RecyclerView. The view binding is inflated in onCreateView, used in onViewCreated to attach a
 * fresh EditorialAdapter, and cleared in onDestroy. The adapter turns each pair into a
 * DetailAuthorDataView and binds it to one author row, loading the avatar image with Coil.
 */
package media.idn.news.presentation.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import media.idn.news.R
import media.idn.news.databinding.DialogNewsDetailEditorialBinding
import media.idn.news.databinding.ViewNewsDetailAuthorBinding
import media.idn.news.presentation.detail.view.content.DetailAuthorDataView

/**
 * Each pair in editorial is read as avatar first and name second, so callers must keep that order.
 */
class EditorialBottomSheet(
    manager: FragmentManager,
    private val editorial: List<Pair<String, String>>
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; onViewCreated's non-null assertion depends on
     * running between those two calls.
     */
    private var binding: DialogNewsDetailEditorialBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogNewsDetailEditorialBinding.bind(inflater.inflate(R.layout.dialog_news_detail_editorial, container, false))
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.let {
            it.recyclerView.let { view ->
                if (view.adapter != null) {
                    view.adapter = null
                }

                val adapter = EditorialAdapter(editorial)

                view.layoutManager = LinearLayoutManager(it.root.context)
                view.adapter = adapter
                adapter.notifyDataSetChanged()
            }
        }
    }

    class EditorialAdapter(val data: List<Pair<String, String>>) :
        RecyclerView.Adapter<EditorialAdapter.ViewHolder>() {

        class ViewHolder(itemBinding: ViewNewsDetailAuthorBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            val binding = itemBinding

        }

        /**
         * One row per pair; an empty list shows an empty sheet.
         */
        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            with(holder) {
                val item = data[position]
                val authorView = DetailAuthorDataView(
                    avatar = item.first,
                    name = item.second
                )
                with(binding) {
                    // Placeholder and error use the same gray drawable, so a failed load looks the
                    // same as one still loading.
                    avatar.load(authorView.avatar) {
                        placeholder(R.drawable.bg_rounded_gray)
                        error(R.drawable.bg_rounded_gray)
                    }
                    authorName.text = authorView.name

                    // Rows carry no user id (the sheet is given avatar and name pairs), so they open
                    // no profile and take no click.
                    root.setOnClickListener(null)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ViewNewsDetailAuthorBinding.inflate(inflater, parent)

            return ViewHolder(binding)
        }
    }

}
