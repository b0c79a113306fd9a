/*
 * Stand-in for the androidlinq library (not served): only the members the app calls.
 */
package androidlinq.delegate;

public interface Selector<T, R> {
    R select(T t);
}
