/*
 * Stand-in for the androidlinq library (not served): only the members the app calls.
 */
package androidlinq;

import java.util.ArrayList;
import java.util.List;

import androidlinq.delegate.Predicate;
import androidlinq.delegate.Selector;
import androidlinq.delegate.SelectorDouble;

public class Linq {

    public static <T> Stream<T> stream(List<T> list) {
        return new Stream<>(list);
    }

    /** A query over a snapshot of the given items; each step returns a new query. */
    public static class Stream<T> {
        private final List<T> items;

        Stream(List<T> items) {
            this.items = new ArrayList<>(items);
        }

        public Stream<T> where(Predicate<T> predicate) {
            List<T> result = new ArrayList<>();
            for (T item : items) {
                if (predicate.apply(item))
                    result.add(item);
            }
            return new Stream<>(result);
        }

        public <R> Stream<R> select(Selector<T, R> selector) {
            List<R> result = new ArrayList<>();
            for (T item : items) {
                result.add(selector.select(item));
            }
            return new Stream<>(result);
        }

        public double sum(SelectorDouble<T> selector) {
            double total = 0;
            for (T item : items) {
                total += selector.select(item);
            }
            return total;
        }

        public int count() {
            return items.size();
        }

        public T firstOrNull() {
            return items.isEmpty() ? null : items.get(0);
        }

        public List<T> toList() {
            return new ArrayList<>(items);
        }
    }
}
