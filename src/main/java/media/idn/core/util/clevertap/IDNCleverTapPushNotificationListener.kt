package media.idn.core.util.clevertap

import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener

/** Hands the payload of a tapped push notification to the processor. */
class IDNCleverTapPushNotificationListener(
    private val cTProcessor: IDNCleverTapProcessor,
) : CTPushNotificationListener {

    override fun onNotificationClickedPayloadReceived(payload: HashMap<String, Any>?) {
        cTProcessor.process(payload)
    }
}
