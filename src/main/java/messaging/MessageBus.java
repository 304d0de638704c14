/*
 * Single-method sink for a ByteBuffer on a named channel, so a lambda can implement it.
 */
package messaging;

import java.nio.ByteBuffer;

/** The host's messenger: sends a message on a named channel. */
public interface MessageBus {
    void send(String channel, ByteBuffer message);
}
