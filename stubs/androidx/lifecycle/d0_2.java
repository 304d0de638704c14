// Stand-in for AndroidX Lifecycle's observer: h is told of each new value.
package androidx.lifecycle;

public interface d0_2 {
    void h(Object value);
}
