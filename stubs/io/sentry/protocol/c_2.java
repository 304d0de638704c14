// Stand-in for the Sentry SDK's contexts map.
package io.sentry.protocol;

import java.util.concurrent.ConcurrentHashMap;

public final class c_2 extends ConcurrentHashMap<String, Object> {
}
