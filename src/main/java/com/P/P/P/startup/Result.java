package com.P.P.P.startup;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/**
 * The outcome of a login: a promise of its ResultHolder, and the step that still waits for the
 * user's input (null when there is none).
 */
public class Result<T> extends Promise<ResultHolder<T>> {
    private final Step<T> pending;

    /**
     * A step that waits for the user's input: its name and the job it runs with the input.
     */
    public interface Step<T> {
        String getName();

        Callable<ResultHolder<T>> prepare(String input) throws CancellationException;
    }

    public Result(ResultHolder<T> holder, Step<T> pending) {
        this(holder == null ? new CompletableFuture<>() : CompletableFuture.completedFuture(holder), pending);
    }

    private Result(CompletableFuture<ResultHolder<T>> future, Step<T> pending) {
        super(future);
        this.pending = pending;
    }

    public String getName() {
        return pending == null ? null : pending.getName();
    }

    // True while a step waits for input.
    public boolean isReady() {
        return pending != null && !future.isDone();
    }

    // The job that runs the step with the input; its final holder completes this result.
    public Callable<ResultHolder<T>> prepare(String input) throws CancellationException {
        if (!isReady()) {
            throw new CancellationException("no step waits for input");
        }
        Callable<ResultHolder<T>> job = pending.prepare(input);
        return () -> {
            ResultHolder<T> holder = job.call();
            if (!holder.isPartial()) {
                future.complete(holder);
            }
            return holder;
        };
    }

    public void await() {
        future.join();
    }

    public <R> Result<R> map(Function<T, R> mapper) {
        Step<R> step = pending == null ? null : new Step<>() {
            public String getName() {
                return pending.getName();
            }

            public Callable<ResultHolder<R>> prepare(String input) {
                Callable<ResultHolder<T>> job = Result.this.prepare(input);
                return () -> job.call().map(mapper);
            }
        };
        return new Result<>(future.thenApply(holder -> holder.map(mapper)), step);
    }
}
