// Stand-in for the Sentry SDK's stack trace: its frames and the snapshot flag o.
package io.sentry.protocol;

import java.util.List;

public final class t_2 {
    public final List frames;
    public Boolean o;

    public t_2(List frames) {
        this.frames = frames;
    }
}
