package filepicker

import channel.MessageChannel

/** Loads picked files for the host; files and errors go back on its channel. */
class FileLoader(val channel: MessageChannel)
