/*
 * Base for overview page fragments. It injects the page config and a page view model, reads its
 * position from the arguments, and registers a login result launcher in onCreate. Once the view
 * exists, it observes the parent container's view state. Subclasses supply the OverviewContent
 * widget.
 */
package media.idn.overview.presentation.pagetype

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import media.idn.domain.interactor.appConfig.OverviewPageConfig
import media.idn.overview.presentation.container.OverviewContainerViewModel
import media.idn.overview.widget.OverviewContent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseOverviewFragment : Fragment() {
	val pageConfig by inject<OverviewPageConfig>()
	val pageViewModel by inject<OverviewPageViewModel>()
	/**
	 * Lazy because requireParentFragment throws until the fragment is attached, and the view model
	 * is looked up on the parent so that pages share the container's instance.
	 */
	private val containerViewModel by lazy {
		requireParentFragment().getViewModel<OverviewContainerViewModel>()
	}

	var position: Int? = null
	lateinit var activityLauncher: ActivityResultLauncher<Intent>

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Stays null when there are no arguments; if arguments exist without the key, getInt gives
		// 0.
		position = arguments?.getInt(PAGE_POSITION)
		activityLauncher = registerForActivityResult(
			ActivityResultContracts.StartActivityForResult(),
			LoginResultCallback(this)
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		containerViewModel.viewState
			.observe(viewLifecycleOwner, OverviewStateHandler(this, 0))
	}

	abstract fun getOverviewContent(): OverviewContent

	companion object {
		const val PAGE_POSITION = "position"
		const val NO_POSITION = 0
	}
}
