package filesaver

import channel.MessageChannel

/** Saves files for the host; results go back on its channel. */
class FileSaver(val channel: MessageChannel)
