// Stand-in for the Tencent IM demo module com.tencent.qcloud.presentation (not published): the plain calls the code makes.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

/** Registers its listeners on the user config and hands the config back. */
public class FriendshipEvent {
    private static final FriendshipEvent INSTANCE = new FriendshipEvent();

    public static FriendshipEvent getInstance() {
        return INSTANCE;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        // Unlike the module's own class, registers no listener here; the same config comes back
        // unchanged.
        return config;
    }
}
