/*
 * One-method callback that receives a single result, which may be null.
 */
package activityresult

fun interface ResultCallback {
    fun deliverResult(o: Any?)
}
