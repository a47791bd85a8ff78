// Stand-in for the Tencent IM demo module com.tencent.qcloud.presentation (not published): the plain calls the code makes.
package com.tencent.qcloud.presentation.business;

import android.content.Context;

/** Starts the IM SDK; the stand-in SDK needs nothing started. */
public class InitBusiness {
    public static void start(Context context, int logLevel) {
    }
}
