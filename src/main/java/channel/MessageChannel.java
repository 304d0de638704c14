/*
 * Sends replies over a message bus under the channel's name: b and c differ only in the envelope
 * the codec builds, and each call sends one encoded buffer. messageBus and codec must be set for
 * either call to work.
 */
package channel;

import codecs.JsonCodec;
import messaging.MessageBus;

/** A named channel on the host's message bus; b sends a result, c an error. payload rides along with it. */
public final class MessageChannel {
    public final MessageBus messageBus;
    public final String name;
    public final JsonCodec codec;
    public final Object payload;

    public MessageChannel(MessageBus messageBus, String name, JsonCodec codec, Object payload) {
        this.messageBus = messageBus;
        this.name = name;
        this.codec = codec;
        this.payload = payload;
    }

    public void b(Object result) {
        messageBus.send(name, codec.encodeSuccessEnvelope(result));
    }

    public void c(String code, String message, Object details) {
        messageBus.send(name, codec.encodeErrorEnvelope(code, message, details));
    }
}
