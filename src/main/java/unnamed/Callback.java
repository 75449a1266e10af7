/*
 * Single-method listener that hands back one ApiResult subtype.
 */
package unnamed;

public interface Callback<R extends ApiResult> {
    void onResult(R r);
}
