package media.idn.core.util.clevertap

import com.clevertap.android.sdk.InAppNotificationButtonListener

/** Hands the values of a tapped in-app message button to the processor. */
class IDNCleverTapInAppNotificationButtonListener(
    private val cTProcessor: IDNCleverTapProcessor,
) : InAppNotificationButtonListener {

    override fun onInAppButtonClick(payload: HashMap<String, String>?) {
        cTProcessor.process(payload)
    }
}
