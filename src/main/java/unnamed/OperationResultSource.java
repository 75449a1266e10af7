package unnamed;

public interface OperationResultSource {
    /**
     * Each result pairs a Boolean with a Throwable.
     */
    pvd<qfh<Boolean, Throwable>> getOperationResult(Comment id);
}
