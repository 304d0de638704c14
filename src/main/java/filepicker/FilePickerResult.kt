/*
 * Turns file picker outcomes into channel replies; errors always send null details.
 */
package filepicker

import channel.MessageChannel

/** Answers one file picker call on its channel: a path, or an error code with a message. */
class FilePickerResult(private val channel: MessageChannel) {
    fun onPath(path: String?) = channel.b(path)

    fun onError(code: String, message: String?) = channel.c(code, message, null)
}
