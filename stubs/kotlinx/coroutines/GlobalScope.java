// Stand-in for kotlinx.coroutines.GlobalScope (Kotlin coroutines are not used): the application-wide scope.
package kotlinx.coroutines;

public final class GlobalScope implements CoroutineScope {
    public static final GlobalScope INSTANCE = new GlobalScope();

    private GlobalScope() {
    }
}
