// Stand-in for the Sentry SDK's integration and package registry.
package io.sentry;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class e3_2 {
    private static final e3_2 INSTANCE = new e3_2();

    public final Set<String> integrations = new CopyOnWriteArraySet<>();
    public final Map<String, String> packages = new ConcurrentHashMap<>();

    public static e3_2 d() {
        return INSTANCE;
    }

    public void a(String integration) {
        integrations.add(integration);
    }

    public void b(String name, String version) {
        packages.put(name, version);
    }

    /** Reports through the logger, and returns true, when the SDK's own packages carry more than one version. */
    public boolean c(ILogger logger) {
        // Counts distinct io.sentry package versions, unlike the SDK, which flags each package not
        // matching the core SDK's version.
        Set<String> versions = new TreeSet<>();
        for (Map.Entry<String, String> entry : packages.entrySet()) {
            if (entry.getKey().startsWith("maven:io.sentry:")) versions.add(entry.getValue());
        }
        if (versions.size() < 2) return false;
        logger.log(SentryLevel.ERROR, "The Sentry SDK has been configured with mixed versions: %s", versions);
        return true;
    }
}
