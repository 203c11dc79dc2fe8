/*
 * Shows one image URL in a full-screen dialog, loading it into a zoom view with a placeholder for
 * loading and for failure. The URL and the host fragment manager come only through the
 * constructor, so they are not kept across a system restore. showPreview shows the dialog on that
 * host manager.
 */
package media.idn.news.presentation.detail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import coil.load
import media.idn.news.R
import media.idn.news.databinding.DialogNewsDetailPreviewImageBinding

/**
 * An article image shown full screen, zoomable; the close button or back dismisses it.
 */
class NewsDetailPreviewImageDialogFragment(
    hostFragmentManager: FragmentManager? = null,
    private val imageUrl: String? = null,
) : DialogFragment() {

    /**
     * Set only when a manager is passed in; calling showPreview before that throws, because the
     * property is lateinit.
     */
    lateinit var hostFragmentManager: FragmentManager

    init { if (hostFragmentManager != null) this.hostFragmentManager = hostFragmentManager }

    private var binding: DialogNewsDetailPreviewImageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, for the
        // full-screen theme to apply.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // A dialog restored by the system has no image to show.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(PreviewImageBackKeyListener(this@NewsDetailPreviewImageDialogFragment))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogNewsDetailPreviewImageBinding.bind(
            inflater.inflate(R.layout.dialog_news_detail_preview_image, container, false)
        )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(binding)
        binding.zoomImageView.load(imageUrl) {
            placeholder(R.drawable.placeholder_news_image_small)
            error(R.drawable.placeholder_news_image_small)
        }
        binding.imageView.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view, so the fragment holds no views between
        // onDestroyView and a new onCreateView.
        binding = null
    }

    fun showPreview() = show(hostFragmentManager, TAG)

    private companion object {
        const val TAG = "news_detail_preview_image"
    }
}
