/*
 * Stand-in for android.arch.lifecycle (Android Architecture Components): the members this app calls.
 * compute() runs on a worker thread whenever the LiveData becomes observed or is invalidated while
 * observed; the result is posted to the main thread.
 */
package android.arch.lifecycle;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ComputableLiveData<T> {
    private static final Executor IO = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "arch_disk_io");
        thread.setDaemon(true);
        return thread;
    });

    private final AtomicBoolean invalid = new AtomicBoolean(true);
    private final AtomicBoolean computing = new AtomicBoolean(false);

    private final LiveData<T> liveData = new LiveData<T>() {
        @Override
        protected void onActive() {
            IO.execute(refresh);
        }
    };

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            boolean computed;
            do {
                computed = false;
                if (computing.compareAndSet(false, true)) {
                    try {
                        T value = null;
                        while (invalid.compareAndSet(true, false)) {
                            computed = true;
                            value = compute();
                        }
                        if (computed) {
                            liveData.postValue(value);
                        }
                    } finally {
                        computing.set(false);
                    }
                }
            } while (computed && invalid.get());
        }
    };

    public LiveData<T> getLiveData() {
        return liveData;
    }

    /** Marks the value stale; it is computed again at once if the LiveData is observed. */
    public void invalidate() {
        LiveData.onMainThread(() -> {
            if (invalid.compareAndSet(false, true) && liveData.hasActiveObservers()) {
                IO.execute(refresh);
            }
        });
    }

    protected abstract T compute();
}
