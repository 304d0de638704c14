// Stand-in for an AndroidX runnable that runs a function.
package androidx.lifecycle

class y_2(kind: Int, private val task: () -> Unit) : Runnable {
    override fun run() = task()
}
