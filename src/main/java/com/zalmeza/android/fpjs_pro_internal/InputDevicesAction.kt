/*
 * Asks the comp's input manager for every input device id and turns each device into its name and
 * vendor id, in the order the ids are returned.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class InputDevicesAction(private val comp: InputDevicesCollector) : () -> List<InputDeviceData> {
    override fun invoke(): List<InputDeviceData> {
        return with(comp) {
            val deviceDicts = inputManager!!.inputDeviceIds
            deviceDicts.map {
                // The !! throws if no device is found for a listed id, and that fails the whole
                // call.
                val device = inputManager.getInputDevice(it)!!
                InputDeviceData(device.name, device.vendorId.toString())
            }
        }
    }
}
