package unnamed;

public interface FlowCollector2<T> {
    Object emit(T value, Continuation<? super Unit> continuation);
}
