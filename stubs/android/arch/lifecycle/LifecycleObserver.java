/* Stand-in for android.arch.lifecycle (Android Architecture Components): the members this app calls. */
package android.arch.lifecycle;

/** Told of every lifecycle event of the owner it is added to. */
public interface LifecycleObserver {
    /**
     * The library's interface declares no methods.
     */
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
