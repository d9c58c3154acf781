package com.P.P.P.consent;

import com.P.P.P.startup.ResultHolder;
import com.P.P.P.swingui.ConfigEntry;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

/**
 * A login step run in the background: it submits a job, delivers the job's result to execute, and tells
 * its callbacks and listeners.
 */
public abstract class AbstractTask implements BackgroundTask {
    protected final TaskContext context;
    protected final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    protected final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Callback {
        void handle(TaskEvent event);
    }

    public interface Listener {
        void onResult(ResultHolder<ConfigEntry> holder, long key);

        void onFinished(boolean cancelled, char keyHigh, int keyMiddle, int keyLow);

        void onUpdated(long key, AbstractTask task);
    }

    protected AbstractTask(TaskContext context) {
        this.context = context;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    protected abstract void execute(ResultHolder<ConfigEntry> holder);

    public abstract boolean isFinished(long key);

    public abstract void cancel(long key);

    abstract void notifyListeners(long key);

    // Runs the job on the pool; its result (or failure) goes to execute where the context delivers.
    protected Future<?> submit(Callable<ResultHolder<ConfigEntry>> job, long key) {
        return context.getPool().submit(() -> {
            ResultHolder<ConfigEntry> holder;
            try {
                holder = job.call();
            } catch (Exception e) {
                holder = ResultHolder.failed(e);
            }
            ResultHolder<ConfigEntry> result = holder;
            context.getDelivery().execute(() -> execute(result));
        });
    }

    @Override
    public boolean isDone(long key) {
        return isFinished(key);
    }
}
