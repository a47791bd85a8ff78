// Stand-in for the Tencent IM SDK (old TIM API, not served): an in-process group chat that lets the code run.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigGroupExt extends TIMUserConfig {
    private TIMGroupAssistantListener assistantListener;

    public TIMUserConfigGroupExt(TIMUserConfig config) {
        super(config);
    }

    public TIMUserConfigGroupExt enableGroupStorage(boolean enable) {
        // Ignores the flag; the SDK switches local group storage on or off.
        return this;
    }

    public TIMUserConfigGroupExt setGroupAssistantListener(TIMGroupAssistantListener l) {
        assistantListener = l;
        return this;
    }
}
