// Stand-in for the Tencent IM SDK (old TIM API, not served): an in-process group chat that lets the code run.
package com.tencent.imsdk;

import java.util.HashSet;
import java.util.Set;

/**
 * Joining a group (no approval) succeeds for a logged-in user; an account that joined the group
 * before is answered 10013 (already a member).
 */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private final Set<String> joined = new HashSet<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(final String groupId, String reason, final TIMCallBack cb) {
        final boolean ok = TIMManager.getInstance().loginUser != null && groupId != null && !groupId.isEmpty();
        final boolean added;
        synchronized (this) {
            added = ok && joined.add(TIMManager.getInstance().loginUser + "/" + groupId);
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (added) cb.onSuccess();
                else if (ok) cb.onError(10013, "already group member");
                else cb.onError(10010, "group not found");
            }
        });
    }

    synchronized boolean isMember(String groupId) {
        return joined.contains(TIMManager.getInstance().loginUser + "/" + groupId);
    }
}
