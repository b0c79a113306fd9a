/*
 * Stand-in for the androidlinq library (not served): only the members the app calls.
 */
package androidlinq.delegate;

public interface SelectorDouble<T> {
    double select(T t);
}
