/*
 * Binds the activity's view fields by id and wires the preview and back buttons to previewForm and
 * goBack through debouncing click listeners. The one-argument constructor looks views up under the
 * window's decor view. The findRequired calls fail when an id is absent from the layout. unbind
 * clears the fields and listeners, and throws IllegalStateException if it is called a second time.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class MagazineFormActivity_ViewBinding implements Unbinder {
    private MagazineFormActivity target;

    private View hdRightBtnView;
    private View hdBackLayoutView;

    public MagazineFormActivity_ViewBinding(MagazineFormActivity magazineFormActivity) {
        this(magazineFormActivity, magazineFormActivity.getWindow().getDecorView());
    }

    public MagazineFormActivity_ViewBinding(MagazineFormActivity magazineFormActivity, View view) {
        this.target = magazineFormActivity;
        magazineFormActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        magazineFormActivity.head_title = Utils.findRequiredViewAsType(view, R.id.head_title, "field 'head_title'", TextView.class);
        magazineFormActivity.hd_right_file_btn = Utils.findRequiredViewAsType(view, R.id.hd_right_file_btn, "field 'hd_right_file_btn'", TextView.class);
        // hd_right_btn is both a bound field and a click target, so the view is also kept in
        // hdRightBtnView so that unbind can detach its listener.
        View hdRightBtn = Utils.findRequiredView(view, R.id.hd_right_btn, "field 'hd_right_btn' and method 'previewForm'");
        magazineFormActivity.hd_right_btn = Utils.castView(hdRightBtn, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
        this.hdRightBtnView = hdRightBtn;
        hdRightBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                magazineFormActivity.previewForm( );
            }
        });
        // The back layout is only a click target; no field receives it.
        View hdBackLayout = Utils.findRequiredView(view, R.id.hd_back_layout, "method 'goBack'");
        this.hdBackLayoutView = hdBackLayout;
        hdBackLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                magazineFormActivity.goBack( );
            }
        });
    }

    @Override
    public void unbind() {
        MagazineFormActivity magazineFormActivity = this.target;
        if (magazineFormActivity != null) {
            // target is nulled first, so any later call finds it null and reaches the exception
            // below.
            this.target = null;
            magazineFormActivity.recyclerView = null;
            magazineFormActivity.head_title = null;
            magazineFormActivity.hd_right_file_btn = null;
            magazineFormActivity.hd_right_btn = null;
            this.hdRightBtnView.setOnClickListener(null);
            this.hdRightBtnView = null;
            this.hdBackLayoutView.setOnClickListener(null);
            this.hdBackLayoutView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
