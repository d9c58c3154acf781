package com.licensing.plugin.core;

import java.util.function.Function;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

/**
 * Maps the value of a deferred result, once it is there, into a new deferred result.
 */
public final class DeferredChain {

    private DeferredChain() {
    }

    public static Deferred attach(char keyHigh, CoroutineScope scope, int keyMiddle, int keyLow, Deferred source, Function<Object, Object> mapper) {
        CompletableDeferred<Object> mapped = new CompletableDeferred<>();
        source.invokeOnCompletion(() -> mapped.complete(mapper.apply(source.getCompleted())));
        return mapped;
    }
}
