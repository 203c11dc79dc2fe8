/*
 * Fragment for the two-image default overview layout. It inflates its view binding and observes
 * the page view model's state for as long as the view lives. Each state is handed to
 * BaseOverviewFragment's renderState, and the base class reaches the layout's overviewContent
 * through the override at the end.
 */
package media.idn.overview.presentation.pagetype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import media.idn.overview.databinding.FragmentOverviewTwoImageDefaultBinding
import media.idn.overview.widget.OverviewContent

internal class OverviewTwoImageDefault : BaseOverviewFragment() {

	companion object

	private var _binding: FragmentOverviewTwoImageDefaultBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView, when _binding is null.
	 */
	internal val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentOverviewTwoImageDefaultBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// d() runs on both animation views while the binding is still set, because after _binding
		// is cleared any binding access would throw.
		binding.apply {
			secondAnimation.d()
			firstAnimation.d()
		}
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		pageViewModel.value.state.observe(viewLifecycleOwner) { state -> renderState(state) }
	}

	override val overviewContent: OverviewContent
		get() = binding.overviewContent

}
