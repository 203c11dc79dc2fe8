/*
 * Screen for creating a gallery folder from a name and a description. Saving shows an alert under
 * each empty field. When both fields are filled, it asks GalleryEditorViewModel to create the
 * folder, and a progress bar replaces the save button while it waits. Results arrive through
 * createFolderResult into handleResult, which sends success and error to handlers that bring the
 * button back; success also shows a toast and leaves the screen. Typing in a field hides that
 * field's alert.
 */
package com.alnonia.alnonia.ui.editor.gallery

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alnonia.alnonia.R
import com.alnonia.alnonia.databinding.ActivityEditorNewGalleryBinding
import com.alnonia.alnonia.models.response.GalleryCreateResp
import com.alnonia.alnonia.models.response.Result
import com.alnonia.alnonia.ui.base.BaseActivity

class EditorAddNewFolderGalleryActivity : BaseActivity(), View.OnClickListener {
    private var binding: ActivityEditorNewGalleryBinding? = null
    /**
     * Non-null accessor; throws if called before onCreate inflates the binding or after onDestroy
     * clears it.
     */
    private fun getBinding(): ActivityEditorNewGalleryBinding = binding!!
    private lateinit var viewModel: GalleryEditorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditorNewGalleryBinding.inflate(layoutInflater)
        setContentView(binding?.root!!)
        initView()
    }

    /**
     * Guards against duplicate requests. It is cleared when a request is sent and set again only
     * by onError or onCreateSuccess, so a second tap while waiting does nothing.
     */
    private var ready: Boolean = true
    private fun initView() {
        viewModel = ViewModelProvider(this).get(GalleryEditorViewModel::class.java)
        getBinding().bSave.setOnClickListener(this)
        getBinding().llBack.setOnClickListener(this)

        // hide alert
        getBinding().etGaleryName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hideView(getBinding().tvAlertName)
            }
            override fun afterTextChanged(s: Editable?) {
            }

        })
        getBinding().etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hideView(getBinding().tvDescriptionAlert)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    private fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * Runs BaseActivity's back handling and transition, then finishes this activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ll_back -> {
                onBackPressed()
            }
            R.id.bSave -> {
                // Each empty field gets its own alert. For example, name "A" with an empty
                // description shows only tvDescriptionAlert and sends no request.
                if (getBinding().etGaleryName.text.isNullOrEmpty()) showView(getBinding().tvAlertName)
                if (getBinding().etDescription.text.isNullOrEmpty())  showView(getBinding().tvDescriptionAlert)
                if (!getBinding().etGaleryName.text.isNullOrEmpty() && !getBinding().etDescription.text.isNullOrEmpty()) {
                    if (ready) {
                        ready = false
                        viewModel.createFolder(getBinding().etGaleryName.text.toString(), getBinding().etDescription.text.toString())
                        hideView(getBinding().bSave)
                        showView(getBinding().pbLoading)
                        observeViewModel()
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        // A retry after an error keeps the one observer, which would otherwise get the old error.
        if (viewModel.createFolderResult().hasObservers()) return
        viewModel.createFolderResult().observe(this, Observer {
            handleResult(this, it)
        })
    }

    companion object {
        /**
         * Dispatches on the result's status. The SUCCESS cast throws ClassCastException if the
         * data is a non-null value of another type; null data is passed on as null.
         */
        private fun handleResult(activity: EditorAddNewFolderGalleryActivity, result: Result) {
            when (result.status) {
                Result.Status.LOADING -> {
                    activity.showLoading()
                }
                Result.Status.SUCCESS -> {
                    activity.onCreateSuccess(result.data as GalleryCreateResp?)
                }
                Result.Status.ERROR -> {
                    activity.onError(result.message)
                }
                else -> {}
            }
        }
    }

    private fun showLoading() {

    }

    /**
     * Re-arms the save guard, restores bSave in place of pbLoading and shows the message.
     */
    private fun onError(message: String?) {
        ready = true
        hideView(getBinding().pbLoading)
        showView(getBinding().bSave)
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    @SuppressLint("SetTextI18n")
    private fun onCreateSuccess(data: GalleryCreateResp?) {
        ready = true
        hideView(getBinding().pbLoading)
        showView(getBinding().bSave)
        // A null data or galleries is concatenated as the text null, for example "Galleri null di
        // buat".
        Toast.makeText(this, "Galleri " + data?.galleries?.name + " di buat", Toast.LENGTH_SHORT).show()
        // Leaves through the same back path as ll_back, so the back transition plays.
        onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
