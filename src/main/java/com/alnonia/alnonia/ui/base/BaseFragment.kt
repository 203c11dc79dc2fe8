/*
 * Base for the app's fragments. In onCreate it inflates an error-layout binding and gets a
 * FirebaseAnalytics instance. It keeps a navigation reference when the host activity implements
 * FragmentNavigation. While started, it is registered on the default EventBus, so each UiEvent
 * reaches onUiChange on the main thread. Each start also applies the stored KEY_NIGHT_MODE_V2
 * value, and both paths end in applyNightMode.
 */
package com.alnonia.alnonia.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.alnonia.alnonia.databinding.LayoutErrorBinding
import com.alnonia.alnonia.models.obj.UiEvent
import com.alnonia.alnonia.models.preference.IDNSharedPreference
import com.alnonia.alnonia.util.component.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment(), BaseListener, SwipeRefreshLayout.OnRefreshListener {

    private var loadingDialog: LoadingDialog? = null
    private var layoutErrorBinding: LayoutErrorBinding? = null
    /**
     * Set only in onAttach when the host implements FragmentNavigation; reading it otherwise
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigation: FragmentNavigation
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    interface FragmentNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigation) {
            navigation = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutErrorBinding = LayoutErrorBinding.inflate(layoutInflater)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        // dismiss loading
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        layoutErrorBinding = null
    }

    override fun onRefresh() {

    }

    /**
     * Registering here is paired with unregistering in onStop, so events arrive only while the
     * fragment is started and the next start can register again.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        applyNightMode(IDNSharedPreference(requireContext()).getIntegerValue("KEY_NIGHT_MODE_V2"))
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(uiEvent: UiEvent) {
        applyNightMode(uiEvent.nightMode)
    }

    fun applyNightMode(mode: Int) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private val tag: String = "idn_times_fragment"
    }
}
