/*
 * Supplies building blocks for a collector abstraction. A StreamCollector is a triple: a supplier
 * that creates a fresh container, an accumulator that folds each element into it, and a finisher
 * that turns the container into the result. CollectorImpl only holds these three parts. toList
 * wires an ArrayList supplier with an add accumulator and the identity finisher.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CollectorsUtil {

    /**
     * Each get call returns a new zeroed two-element array, so separate collections never share
     * accumulator state.
     */
    public final static ValueSupplier<long[]> longPairSupplier = new ValueSupplier<long[]>() {
        @Override
        public long[] get() {
            return new long[]{0, 0};
        }
    };
    public final static ValueSupplier<double[]> doublePairSupplier = new ValueSupplier<double[]>() {
        @Override
        public double[] get() {
            return new double[]{0.0, 0.0};
        }
    };

    public static <A, R> Finisher<A, R> identity() {
        return new Finisher<A, R>() {
            @Override
            public R apply(A state) {
                // The cast is unchecked because of erasure, so a mismatch between A and R surfaces
                // as a ClassCastException where the caller uses the result, not here.
                return (R) state;
            }
        };
    }


    public static <T> StreamCollector<T, ?, List<T>> toList() {
        return new CollectorImpl<>(
                new ValueSupplier<List<T>>() {
                    @Override
                    public List<T> get() {
                        return new ArrayList<>();
                    }
                },
                new Accumulator<List<T>, T>() {
                    @Override
                    public void accept(List<T> list, T o) {
                        list.add(o);
                    }
                });
    }


    public static final class CollectorImpl<T, A, R> implements StreamCollector<T, A, R> {
        public final ValueSupplier<A> supplier;
        public final Accumulator<A, T> accumulator;
        public final Finisher<A, R> finisher;

        public CollectorImpl(ValueSupplier<A> supplier,
                             Accumulator<A, T> accumulator,
                             Finisher<A, R> finisher) {
            this.supplier = supplier;
            this.accumulator = accumulator;
            this.finisher = finisher;
        }

        public CollectorImpl(ValueSupplier<A> supplier,
                             Accumulator<A, T> accumulator) {
            // Without a finisher the container itself is the result, which fits only when A and R
            // are the same type, as in toList.
            this(supplier, accumulator, CollectorsUtil.<A, R>identity());
        }

        @Override
        public Accumulator<A, T> accumulator() {
            return accumulator;
        }

        @Override
        public Finisher<A, R> finisher() {
            return finisher;
        }

        @Override
        public ValueSupplier<A> supplier() {
            return supplier;
        }

    }
}
