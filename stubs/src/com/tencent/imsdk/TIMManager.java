// Stand-in for the Tencent IM SDK (old TIM API, not served): an in-process group chat that lets the code run.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds the logged-in identity, the message listeners and one conversation per peer. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private TIMUserConfig userConfig;
    String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public void setUserConfig(TIMUserConfig config) {
        // Only kept here: no listener in the config is ever called, while the SDK reports
        // connection, status and group events through them.
        userConfig = config;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation c = conversations.get(type + "/" + peer);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(type + "/" + peer, c);
        }
        return c;
    }

    /** Hands a message that arrived from another member to every listener, on the main thread. */
    public void deliver(final TIMMessage msg) {
        final List<TIMMessageListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> msgs = new ArrayList<>();
                msgs.add(msg);
                for (TIMMessageListener l : copy) {
                    if (l.onNewMessages(msgs)) break;
                }
            }
        });
    }

    /** The SDK answers its callbacks on the main thread. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Logs in as the given identity; an empty identity or signature is refused. */
    public void login(final String identifier, String userSig, final TIMCallBack cb) {
        // Only checks that both strings are non-empty, unlike the SDK, where the IM server
        // verifies the signature; any non-empty signature logs in here.
        final boolean ok = identifier != null && !identifier.isEmpty() && userSig != null && !userSig.isEmpty();
        if (ok) loginUser = identifier;
        post(new Runnable() {
            @Override
            public void run() {
                if (ok) cb.onSuccess();
                else cb.onError(6013, "not logged in");
            }
        });
    }

    public String getLoginUser() {
        return loginUser;
    }
}
