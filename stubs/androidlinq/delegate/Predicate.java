/*
 * Stand-in for the androidlinq library (not served): only the members the app calls.
 */
package androidlinq.delegate;

public interface Predicate<T> {
    boolean apply(T t);
}
