/*
 * Feeds NetworkMonitor from display-info updates, and every change reports a type: 10 for the
 * listed NR override types and 5 for anything else, including no override. Example: override 4
 * gives 10, while override 1 or 2 gives 5.
 */
package mediautil

import android.telephony.TelephonyCallback
import android.telephony.TelephonyDisplayInfo

/** On API 31+, tells 5G NSA (10) from 4G (5) by the display's override network type. */
class TelephonyDisplayCallback(private val monitor: NetworkMonitor) : TelephonyCallback(), TelephonyCallback.DisplayInfoListener {
    override fun onDisplayInfoChanged(info: TelephonyDisplayInfo) {
        val override = info.overrideNetworkType
        // NR_NSA (3), NR_NSA_MMWAVE (4) and NR_ADVANCED (5) are 5G over an LTE anchor.
        monitor.updateNetworkType(if (override == 3 || override == 4 || override == 5) 10 else 5)
    }
}
