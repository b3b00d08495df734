/* Stand-in for android.arch.lifecycle (Android Architecture Components): the members this app calls. */
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** A Lifecycle that an owner drives by the events it goes through. */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void handleLifecycleEvent(Event event) {
        state = event.target();
        List<LifecycleObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (LifecycleObserver observer : copy) {
            observer.onStateChanged(owner, event);
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        synchronized (observers) {
            // Unlike the library's registry, an added observer gets no catch-up events.
            observers.add(observer);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    @Override
    public State getCurrentState() {
        return state;
    }
}
