/*
 * Callback type that delivers a single result as two int values in one call.
 */
package app.callback;

public interface PairCallback {
    void onResult(int first, int second);
}
