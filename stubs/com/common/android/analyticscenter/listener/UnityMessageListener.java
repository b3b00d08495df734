/* Stand-in for the SDK's Unity message callback (com.common.android.analyticscenter.listener). */
package com.common.android.analyticscenter.listener;

public interface UnityMessageListener {
    void sendMessage(String gameObject, String method, String message);
}
