// Stand-in for an AndroidX holder: m is the object it holds; d0 turns stack trace elements into frames.
package androidx.lifecycle;

import java.util.ArrayList;

public final class i0_2 {
    public Object m;

    /**
     * The frames, outermost call first as Sentry orders them. The SDK's own frames are left out unless
     * includeSdkFrames.
     */
    public ArrayList d0(StackTraceElement[] elements, boolean includeSdkFrames) {
        ArrayList<StackTraceElement> frames = new ArrayList<>();
        for (int i = elements.length - 1; i >= 0; i--) {
            if (includeSdkFrames || !elements[i].getClassName().startsWith("io.sentry.")) {
                frames.add(elements[i]);
            }
        }
        return frames;
    }
}
