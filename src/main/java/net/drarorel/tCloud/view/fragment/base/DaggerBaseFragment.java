/*
 * Fragment base that asks subclasses for a UserComponent and shows short toasts.
 */
package net.drarorel.tCloud.view.fragment.base;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import net.drarorel.tCloud.dagger.component.UserComponent;

public abstract class DaggerBaseFragment extends Fragment {

    protected abstract UserComponent getComponent();

    /**
     * Null and empty messages are dropped silently, since TextUtils.isEmpty is true for both.
     */
    protected void showToastMessage(String msg) {
        if (TextUtils.isEmpty(msg))
            return;
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
