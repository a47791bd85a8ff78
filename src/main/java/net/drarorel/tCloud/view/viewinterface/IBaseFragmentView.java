/*
 * Minimal fragment view contract: toggle a loading indicator and launch an Intent.
 */
package net.drarorel.tCloud.view.viewinterface;

import android.content.Intent;

public interface IBaseFragmentView {
    void showLoading(boolean isShowing);
    void gotoActivity(Intent intent);
}
