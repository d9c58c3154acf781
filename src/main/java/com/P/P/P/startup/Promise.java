/*
 * Wraps a CompletableFuture. of starts already completed, fromFuture and unwrap turn any failure
 * into the fallback's value, map transforms the value, onDone runs a consumer on success, and get
 * blocks until the value is there.
 */
package com.P.P.P.startup;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A value that arrives later (a thin wrapper of a CompletableFuture).
 */
public class Promise<T> {
    protected final CompletableFuture<T> future;

    protected Promise(CompletableFuture<T> future) {
        this.future = future;
    }

    public static <T> Promise<T> of(T value) {
        return new Promise<>(CompletableFuture.completedFuture(value));
    }

    // A failed future gives the fallback's value.
    public static <T> Promise<T> fromFuture(CompletableFuture<T> future, Supplier<T> fallback) {
        return new Promise<>(future.exceptionally(failure -> fallback.get()));
    }

    public static <T> Promise<T> unwrap(CompletableFuture<? extends Promise<T>> future, Supplier<T> fallback) {
        // thenCompose flattens the inner promise, so a failure in either the outer or the inner
        // future reaches the fallback.
        return fromFuture(future.thenCompose(promise -> promise.future), fallback);
    }

    public static <A, B> Promise<B> map(Promise<A> promise, Function<A, B> mapper) {
        return new Promise<>(promise.future.thenApply(mapper));
    }

    public void onDone(Consumer<? super T> consumer) {
        // thenAccept skips the consumer when the future fails, so a failed map chain reports
        // nothing here.
        future.thenAccept(consumer);
    }

    // Waits for the value.
    public T get() {
        // join blocks and rethrows a failure wrapped in CompletionException; a future made by
        // fromFuture fails only if the fallback itself throws.
        return future.join();
    }
}
