/* Stand-in for the SDK's internal Unity message callback (com.common.android.listener). */
package com.common.android.listener;

public interface InternalUnityMsgListener {
    void sendMessage(String gameObject, String method, String message);
}
