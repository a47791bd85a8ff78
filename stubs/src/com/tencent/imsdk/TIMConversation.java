// Stand-in for the Tencent IM SDK (old TIM API, not served): an in-process group chat that lets the code run.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A conversation keeps the messages sent in it; a send by a logged-in user succeeds. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> sent = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public synchronized List<TIMMessage> getSentMessages() {
        return new ArrayList<>(sent);
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        // Unlike the SDK, no message goes to the IM server; the message is only kept in this
        // conversation, so no other member receives it.
        final boolean ok = TIMManager.getInstance().loginUser != null
                && (type != TIMConversationType.Group || TIMGroupManager.getInstance().isMember(peer));
        if (ok) {
            synchronized (this) {
                sent.add(msg);
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (ok) cb.onSuccess(msg);
                else cb.onError(10007, "not a member of " + peer);
            }
        });
    }
}
