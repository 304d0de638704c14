// Stand-in for AndroidX Lifecycle's lifecycle owner.
package androidx.lifecycle;

public interface t_2 {
}
