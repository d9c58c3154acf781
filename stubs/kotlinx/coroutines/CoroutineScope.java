// Stand-in for kotlinx.coroutines.CoroutineScope (Kotlin coroutines are not used): a marker for where work runs.
package kotlinx.coroutines;

public interface CoroutineScope {
}
