// Stand-in for the Tencent IM SDK (old TIM API, not served): an in-process group chat that lets the code run.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
