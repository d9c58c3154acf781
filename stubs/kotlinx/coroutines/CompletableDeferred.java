// Stand-in for kotlinx.coroutines.CompletableDeferred (Kotlin coroutines are not used), on CompletableFuture.
package kotlinx.coroutines;

import java.util.concurrent.CompletableFuture;

public class CompletableDeferred<T> implements Deferred<T> {
    private final CompletableFuture<T> future = new CompletableFuture<>();

    public boolean complete(T value) {
        return this.future.complete(value);
    }

    @Override
    public boolean isCompleted() {
        return this.future.isDone();
    }

    @Override
    public T getCompleted() {
        if (!this.future.isDone()) {
            throw new IllegalStateException("This job has not completed yet");
        }
        return this.future.join();
    }

    @Override
    public void invokeOnCompletion(Runnable handler) {
        // Unlike kotlinx, the handler receives no cause and no disposable handle is returned.
        this.future.whenComplete((value, error) -> handler.run());
    }
}
