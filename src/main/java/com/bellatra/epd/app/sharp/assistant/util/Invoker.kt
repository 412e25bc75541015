/*
 * Pairs, unpairs and sets a PIN on a Bluetooth device, and switches the default adapter's scan
 * mode, by looking up methods by name at run time. Each device method returns the Boolean that the
 * looked-up call yields, or null when the lookup or the call throws. This lets callers tell a call
 * that ran and returned false from one that never ran. The two discover methods return nothing and
 * only print failures.
 */
package com.bellatra.epd.app.sharp.assistant.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.util.Log

// Calls hidden Bluetooth APIs via reflection
object Invoker {
    fun pair(

        device: BluetoothDevice

    ): Boolean? {

        try {

            // getMethod searches public methods, including inherited ones, so a missing method
            // throws NoSuchMethodException, which the catch turns into null.
            val createBondMethod = device.javaClass.getMethod("createBond")

            return createBondMethod.invoke(device) as Boolean

        } catch (e: Exception) {

            e.printStackTrace()

            return null

        }
    }

    fun unpair(

        device: BluetoothDevice

    ): Boolean? {

        try {

            val removeBondMethod = device.javaClass.getMethod("removeBond")

            return removeBondMethod.invoke(device) as Boolean

        } catch (e: Exception) {

            e.printStackTrace()

            return null

        }
    }

    fun setPin(

        device: BluetoothDevice?, pin: String

    ): Boolean? {

        try {

            // getDeclaredMethod only finds methods declared on the device's own runtime class.
            val setPinMethod =
                device?.javaClass?.getDeclaredMethod("setPin", ByteArray::class.java)

            // The PIN is passed as the string's UTF-8 bytes. If device is null, casting the null
            // result to Boolean throws, the exception is caught, and the method returns null.
            return setPinMethod?.invoke(device, pin.toByteArray()) as Boolean

        } catch (e: Exception) {

            e.printStackTrace()

        }

        return null
    }

    @SuppressLint(
        "PrivateApi", "DiscouragedPrivateApi"
    )
    fun enableDiscover() {
        try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            try {
                val setDiscoverableTimeoutMethod =
                    BluetoothAdapter::class.java.getMethod(
                        "setDiscoverableTimeout",
                        Int::class.javaPrimitiveType
                    )
                setDiscoverableTimeoutMethod.isAccessible = true

                val setScanModeMethod = BluetoothAdapter::class.java.getMethod(
                    "setScanMode",
                    Int::class.javaPrimitiveType
                )
                setScanModeMethod.isAccessible = true
                // The timeout is set before the scan mode is switched to connectable and
                // discoverable. A failure at either step skips the rest and logs the message.
                setDiscoverableTimeoutMethod.invoke(bluetoothAdapter, 0)

                setScanModeMethod.invoke(bluetoothAdapter, BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE)
                Log.e("1", "open Bluetooth search")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("1", "setDiscoverableTimeout failure:" + e.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint(
        "DiscouragedPrivateApi"
    )
    fun disableDiscover() {
        try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            try {
                val setDiscoverableTimeoutMethod =
                    BluetoothAdapter::class.java.getMethod(
                        "setDiscoverableTimeout",
                        Int::class.javaPrimitiveType
                    )
                setDiscoverableTimeoutMethod.isAccessible = true

                val setScanModeMethod =
                    BluetoothAdapter::class.java.getMethod(
                        "setScanMode",
                        Int::class.javaPrimitiveType

                    )
                setScanModeMethod.isAccessible = true
                // Uses the same order as enableDiscover, but with timeout 1 and a scan mode of
                // connectable only, so the adapter stays connectable without being discoverable.
                setDiscoverableTimeoutMethod.invoke(bluetoothAdapter, 1)

                setScanModeMethod.invoke(
                    bluetoothAdapter, BluetoothAdapter.SCAN_MODE_CONNECTABLE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
