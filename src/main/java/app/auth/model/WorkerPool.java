/*
 * Starts ten named worker threads when the class is first loaded, and keeps a shared sorted set
 * and a bounded queue as static state. Each Worker receives the pool instance that created it, and
 * the pool keeps the workers in a list.
 */
package app.auth.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ArrayBlockingQueue;

public final class WorkerPool {
    public static final String TAG = WorkerPool.class.getSimpleName();
    public static final SortedSet sortedSet;
    public static final ArrayBlockingQueue queue;
    public final ArrayList workers = new ArrayList(10);

    static {
        // starts the worker threads once
        new WorkerPool();
        // Wrapped so that single calls on the set are synchronized; iterating over it still needs
        // a lock on the set.
        SortedSet synchronizedSortedSet = Collections.synchronizedSortedSet(new TreeSet());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(synchronizedSortedSet, "synchronizedSortedSet(...)");
        sortedSet = synchronizedSortedSet;
        // Capacity 50: when full, put blocks and offer returns false.
        queue = new ArrayBlockingQueue(50);
    }

    public WorkerPool() {
        for (int i = 0; i < 10; i++) {
            Worker worker = new Worker(this);
            ArrayList arrayList = this.workers;
            kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList);
            arrayList.add(worker);
            Thread thread = new Thread(worker);
            // Threads are named from the simple class name plus the index, so WorkerPool_0 to
            // WorkerPool_9.
            thread.setName(TAG + "_" + i);
            thread.start();
        }
    }
}
