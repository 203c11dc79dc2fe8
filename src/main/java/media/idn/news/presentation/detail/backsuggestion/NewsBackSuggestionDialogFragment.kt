/*
 * A non-cancelable dialog that lists article suggestions and closes on a tap, a back press or an
 * optional timeout. Builder gathers the list, timer and callbacks, and its build() calls the
 * private constructor, whose init copies those values into fields. The dialog's view is set up in
 * order: onCreateView stores the binding, onViewCreated fills the RecyclerView and starts the
 * timer, and onDestroyView detaches the layout manager before the binding is cleared. Only the
 * back key invokes onDismiss; a row tap invokes onSelected.
 */
package media.idn.news.presentation.detail.backsuggestion

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import media.idn.core.extension.launchDelayed
import media.idn.news.R
import media.idn.news.databinding.DialogBackSuggestionBinding

class NewsBackSuggestionDialogFragment private constructor(
    builder : Builder,
) : DialogFragment(), NewsBackSuggestionAdapter.NewsBackSuggestionAdapterListener {

    private var binding : DialogBackSuggestionBinding? = null
    /**
     * One layout manager is kept for the fragment's whole life. A RecyclerView rejects a layout
     * manager that is still attached to another one, so onDestroyView detaches it before the view
     * is recreated.
     */
    private val layoutManager : LinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    /**
     * Created on first use and kept across view recreations; setupRecycler submits the items to it
     * again each time.
     */
    private val adapter : NewsBackSuggestionAdapter by lazy { NewsBackSuggestionAdapter(this) }

    private var items : List<NewsBackSuggestionDataView>
    private var onDismiss : (() -> Unit)? = null
    private var onSelected : ((NewsBackSuggestionDataView) -> Unit)? = null
    private var timeoutMillis : Long? = null

    init {
        // With isCancelable false, neither back nor an outside touch closes the dialog by default.
        // The key listener below handles back itself.
        isCancelable = false
        items = builder.list
        onSelected = builder.onSelected
        timeoutMillis = builder.timer
        onDismiss = builder.onDismiss
    }

    override fun onCreateDialog(savedInstanceState : Bundle?) : Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener { di, keyCode, event ->
                return@setOnKeyListener when(keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        when(event.action) {
                            // Acting only on ACTION_UP means one press runs onDismiss once, not on
                            // both down and up. Returning true consumes the event.
                            KeyEvent.ACTION_UP -> {
                                onDismiss?.invoke()
                                dismiss()
                                return@setOnKeyListener true
                            }

                            else -> return@setOnKeyListener false
                        }
                    }

                    else -> return@setOnKeyListener false
                }
            }
        }
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?): View {
        return DialogBackSuggestionBinding.bind(inflater.inflate(R.layout.dialog_back_suggestion, container, false)).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // The layout manager must be detached before super runs and before binding is set to null,
        // since binding is still needed here.
        binding!!.root.requireViewById<RecyclerView>(R.id.image_row).layoutManager = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window background lets the layout's own background shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding!!.setupRecycler()

        // A null timeout means the dialog never closes by itself. This timed dismiss does not
        // invoke onDismiss.
        timeoutMillis?.let {
            launchDelayed(it) {
                dismiss()
            }
        }
    }

    private fun DialogBackSuggestionBinding.setupRecycler() {
        root.requireViewById<RecyclerView>(R.id.image_row).apply {
            layoutManager = this@NewsBackSuggestionDialogFragment.layoutManager
            adapter = this@NewsBackSuggestionDialogFragment.adapter

            // The divider follows the layout manager's orientation. If R.drawable.divider resolves
            // to null, the decoration keeps its default drawable.
            val decorator = DividerItemDecoration(context, this@NewsBackSuggestionDialogFragment.layoutManager.orientation).apply {
                ContextCompat.getDrawable(context, R.drawable.divider)?.let {
                    setDrawable(it)
                }
            }

            addItemDecoration(decorator)
        }
        adapter.submitList(items)
    }

    override fun onSuggestionSelected(data : NewsBackSuggestionDataView) {
        // The dialog is dismissed before onSelected runs, so the callback runs with the dialog
        // already closing.
        dismiss()
        onSelected?.invoke(data)
    }

    /**
     * Only the list is required. Each setter stores its value, which may be null, and returns the
     * same builder so calls can be chained.
     */
    class Builder(
        internal val list : List<NewsBackSuggestionDataView>
    ) {

        internal var timer : Long? = null
        internal var onSelected : ((NewsBackSuggestionDataView) -> Unit)? = null
        internal var onDismiss : (() -> Unit)? = null

        fun setTimer(timer : Long?) : Builder {
            this.timer = timer
            return this
        }

        fun setOnSelected(action : ((NewsBackSuggestionDataView) -> Unit)?) : Builder {
            this.onSelected = action
            return this
        }

        fun setOnDismiss(action : (() -> Unit)?) : Builder {
            this.onDismiss = action
            return this
        }

        fun build() : NewsBackSuggestionDialogFragment {
            return NewsBackSuggestionDialogFragment(this)
        }
    }

    companion object

}
