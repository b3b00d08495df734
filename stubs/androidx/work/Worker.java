/* Stand-in for androidx.work (WorkManager): the members this app calls. */
package androidx.work;

/** A unit of background work; WorkManager creates it through its no-argument constructor. */
public abstract class Worker {
    public enum Result {
        SUCCESS, FAILURE, RETRY
    }

    public abstract Result doWork();
}
