/* Stand-in for android.arch.lifecycle (Android Architecture Components): the members this app calls. */
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
