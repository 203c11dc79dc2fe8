/*
 * Shows a caller-supplied grid adapter in a RecyclerView: onCreateView inflates the layout and
 * keeps the binding, and onViewCreated attaches the adapter, optional horizontal padding and a
 * GridLayoutManager with columnCount spans, then passes selectedItem to the adapter. The binding
 * exists only between onCreateView and onDestroyView.
 */
package media.idn.gridPagerSnapHelper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import media.idn.gridPagerSnapHelper.adapter.GridPagerSnapAdapter
import media.idn.gridPagerSnapHelper.databinding.FragmentGridPagerSnapBinding

class GridPagerSnapFragment<ITEM, ADAPTER : GridPagerSnapAdapter<ITEM>>(
    private val selectedItem: ITEM?,
    private val adapter: ADAPTER,
    private val columnCount: Int = 3,
    private val paddingHorizontal: Int? = null,
) : Fragment(R.layout.fragment_grid_pager_snap) {
    private var binding: FragmentGridPagerSnapBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentGridPagerSnapBinding.bind(
            inflater.inflate(R.layout.fragment_grid_pager_snap, container, false)
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding the destroyed view tree;
        // onViewCreated depends on onCreateView having set it first.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recyclerView.let { recyclerView ->
            recyclerView.adapter = adapter

            // Split the horizontal padding evenly between start and end
            paddingHorizontal?.let {
                // Integer halving: 32 gives 16 on each side, and 33 also gives 16, so one pixel of
                // an odd value is dropped; top and bottom are set to 0.
                recyclerView.setPaddingRelative(
                    it / 2,
                    0,
                    it / 2,
                    0,
                )
            }

            recyclerView.layoutManager = GridLayoutManager(
                requireContext(),
                columnCount
            )

            adapter.setSelectedItem(
                selectedItem
            )
        }
    }
}
