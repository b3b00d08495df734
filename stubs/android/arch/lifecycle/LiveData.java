/*
 * Stand-in for android.arch.lifecycle (Android Architecture Components): the members this app calls.
 * As in the library of the app's era, observers may be added from any thread; here every change of
 * the observer list and every delivery runs on the main thread, and only setValue requires it.
 */
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, Wrapper> observers = new LinkedHashMap<>();
    private volatile Object data = NOT_SET;
    private int version = -1;
    private int activeCount;

    static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the block now on the main thread, or posts it there from any other thread. */
    static void onMainThread(Runnable block) {
        if (isMainThread()) {
            block.run();
        } else {
            new Handler(Looper.getMainLooper()).post(block);
        }
    }

    public void observe(final LifecycleOwner owner, final Observer<? super T> observer) {
        onMainThread(() -> {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            Wrapper added = add(owner, observer);
            if (added != null) {
                added.activeStateChanged(added.shouldBeActive());
            }
        });
    }

    public void observeForever(final Observer<? super T> observer) {
        onMainThread(() -> {
            Wrapper added = add(null, observer);
            if (added != null) {
                added.activeStateChanged(true);
            }
        });
    }

    /** Returns the new wrapper, or null when the observer was already added. */
    private Wrapper add(LifecycleOwner owner, Observer<? super T> observer) {
        Wrapper existing = observers.get(observer);
        if (existing != null) {
            if (existing.owner != owner) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }
            return null;
        }
        Wrapper wrapper = new Wrapper(owner, observer);
        observers.put(observer, wrapper);
        if (owner != null) {
            owner.getLifecycle().addObserver(wrapper);
        }
        return wrapper;
    }

    public void removeObserver(final Observer<? super T> observer) {
        onMainThread(() -> {
            Wrapper removed = observers.remove(observer);
            if (removed != null) {
                if (removed.owner != null) {
                    removed.owner.getLifecycle().removeObserver(removed);
                }
                removed.activeStateChanged(false);
            }
        });
    }

    /**
     * Each call posts its own delivery, so every posted value reaches observers. The library
     * instead keeps only the latest value while a post is pending, so quick posts merge into one.
     */
    protected void postValue(final T value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    protected void setValue(T value) {
        if (!isMainThread()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        version++;
        data = value;
        for (Wrapper wrapper : new ArrayList<>(observers.values())) {
            considerNotify(wrapper);
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = data;
        return value == NOT_SET ? null : (T) value;
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    /** Called when the number of active observers goes from 0 to 1. */
    protected void onActive() {
    }

    /** Called when the number of active observers goes from 1 to 0. */
    protected void onInactive() {
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(Wrapper wrapper) {
        if (!wrapper.active || wrapper.lastVersion >= version || !observers.containsKey(wrapper.observer)) {
            return;
        }
        wrapper.lastVersion = version;
        wrapper.observer.onChanged((T) data);
    }

    private class Wrapper implements LifecycleObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        Wrapper(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        boolean shouldBeActive() {
            return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                activeStateChanged(shouldBeActive());
            }
        }

        void activeStateChanged(boolean newActive) {
            if (newActive == active) {
                return;
            }
            active = newActive;
            boolean wasInactive = activeCount == 0;
            activeCount += active ? 1 : -1;
            if (wasInactive && active) {
                onActive();
            }
            if (activeCount == 0 && !active) {
                onInactive();
            }
            if (active && data != NOT_SET) {
                considerNotify(this);
            }
        }
    }
}
