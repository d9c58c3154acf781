/*
 * Holds one outcome in immutable fields set only through the static factories, and each factory
 * sets one state: success a value, failure an error, cancelled its flag, and noResult the partial
 * flag. Result completes its promise only with holders that are not partial, so a noResult keeps a
 * login open for more input, while the other three finish it.
 */
package com.P.P.P.startup;

import java.util.function.Function;

/**
 * The outcome of a step: a value, a failure, a cancellation, or nothing yet (partial).
 */
public final class ResultHolder<T> {
    private final T value;
    private final Throwable error;
    private final boolean cancelled;
    private final boolean partial;

    private ResultHolder(T value, Throwable error, boolean cancelled, boolean partial) {
        this.value = value;
        this.error = error;
        this.cancelled = cancelled;
        this.partial = partial;
    }

    public static <T> ResultHolder<T> success(T value) {
        return new ResultHolder<>(value, null, false, false);
    }

    public static <T> ResultHolder<T> failure(Throwable error) {
        return new ResultHolder<>(null, error, false, false);
    }

    /**
     * Builds the same holder as failure.
     */
    public static <T> ResultHolder<T> failed(Throwable error) {
        return failure(error);
    }

    public static <T> ResultHolder<T> cancelled() {
        return new ResultHolder<>(null, null, true, false);
    }

    public static <T> ResultHolder<T> noResult() {
        return new ResultHolder<>(null, null, false, true);
    }

    public boolean isPartial() {
        return partial;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public T getValue() {
        return value;
    }

    public Throwable getError() {
        return error;
    }

    public <R> ResultHolder<R> map(Function<T, R> mapper) {
        // Any null value, even a success holding null, copies the error and both flags without
        // calling the mapper, so a failure stays a failure of the new type.
        return value == null ? new ResultHolder<>(null, error, cancelled, partial) : success(mapper.apply(value));
    }
}
