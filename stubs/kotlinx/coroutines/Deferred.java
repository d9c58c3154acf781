// Stand-in for kotlinx.coroutines.Deferred (Kotlin coroutines are not used): a value that completes later.
package kotlinx.coroutines;

public interface Deferred<T> {
    boolean isCompleted();

    T getCompleted();

    void invokeOnCompletion(Runnable handler);
}
