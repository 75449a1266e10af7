package unnamed;

public interface DataSource5<T> {
    Object collect(Function22<? super T, ? super Continuation<? super T>, ? extends Object> function22, Continuation<? super T> continuation);

    Flow3<T> getData();
}
