package mediautil

import android.os.Build

object MediaUtil {
    /** Device, model, manufacturer and SDK version, for logs. */
    @JvmField
    val DEVICE_INFO = "${Build.DEVICE}, ${Build.MODEL}, ${Build.MANUFACTURER}, ${Build.VERSION.SDK_INT}"
}
