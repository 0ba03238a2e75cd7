// Stand-in for the overseas login and pay SDK (com.peldevik.overseas.sdk): the answer to a query of the user ids bound to a third-party account.
package com.peldevik.overseas.sdk;

import java.util.List;

public interface IOperationThirdCallback {
    void operationCallback(boolean ok, String msg, String type, List<String> userIds, String currentUserId);
}
