// Stand-in for DSBridge (com.github.wendux:DSBridge-Android) CompletionHandler.
package wendu.dsbridge;

/**
 * Stands in for DSBridge's CompletionHandler: the answer of an asynchronous page call.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
