// Stand-in for Play services' task listener queue (merged as i5): b() adds a listener, a() hands the
// completed task to every queued listener once; l() is a Google Mobile Ads cache call that no job runs.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

import tasks.ListenerEntry;
import tasks.PendingTask;

public class i5 {
    private final ArrayDeque<ListenerEntry> queue = new ArrayDeque<>();

    public void b(ListenerEntry entry) {
        synchronized (queue) {
            queue.add(entry);
        }
    }

    public void a(PendingTask task) {
        while (true) {
            ListenerEntry entry;
            synchronized (queue) {
                entry = queue.poll();
            }
            if (entry == null) {
                return;
            }
            entry.complete(task);
        }
    }

    public static void l(i5 queue) {
    }
}
