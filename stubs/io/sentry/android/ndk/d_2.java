// Stand-in for the background emoji metadata task: it reads the bundled emoji font for the loader callback,
// then lets the loader's executor go.
package io.sentry.android.ndk;

import android.content.Context;
import app.wrapper.DispatchHolder;
import io.sentry.config.a_2;
import java.io.InputStream;
import java.util.concurrent.ThreadPoolExecutor;

public final class d_2 implements Runnable {
    private final DispatchHolder loader;
    private final a_2 callback;
    private final ThreadPoolExecutor executor;

    public d_2(DispatchHolder loader, a_2 callback, ThreadPoolExecutor executor, int kind) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        try (InputStream font = ((Context) loader.delegate).getAssets().open("NotoColorEmojiCompat.ttf")) {
            callback.onLoaded(font.readAllBytes());
        } catch (Throwable t) {
            callback.onFailed(t);
        } finally {
            executor.shutdown();
        }
    }
}
