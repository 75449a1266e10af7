package app.core.base.network.model;

/**
 * The server's response envelope: the payload is in {@code data}.
 */
public class ApiResponse<T> {
    public T data;
}
