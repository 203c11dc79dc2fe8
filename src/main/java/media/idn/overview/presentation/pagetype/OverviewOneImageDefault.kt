/*
 * One-image overview page. It inflates its layout through view binding and hands the binding's
 * overviewContent to the base class. It observes the page view model with a handler in mode 1,
 * alongside the mode 0 container observer the base registers.
 */
package media.idn.overview.presentation.pagetype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import media.idn.overview.R
import media.idn.overview.databinding.FragmentOverviewOneImageDefaultBinding
import media.idn.overview.widget.OverviewContent

class OverviewOneImageDefault : BaseOverviewFragment() {
	internal var binding: FragmentOverviewOneImageDefaultBinding? = null

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentOverviewOneImageDefaultBinding
			.bind(inflater.inflate(R.layout.fragment_overview_one_image_default, container, false))
		return binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The animation is released before the binding is dropped, so the binding is non-null only
		// between onCreateView and onDestroyView.
		binding!!.animation.release()
		binding = null
	}

	override fun getOverviewContent(): OverviewContent = binding!!.overviewContent

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		pageViewModel.viewState.observe(viewLifecycleOwner, OverviewStateHandler(this, 1))
	}

	companion object
}
