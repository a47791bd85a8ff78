/*
 * Fills a ManuscriptStatusAdapter.MViewHolder with the four views of its row when ButterKnife.bind
 * runs in the holder's constructor, and clears them again on unbind. Each lookup throws if its id
 * is absent or, for the TextViews, if the view is of another type.
 */
package net.drarorel.tCloud.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ManuscriptStatusAdapter$MViewHolder_ViewBinding implements Unbinder {
    private ManuscriptStatusAdapter.MViewHolder target;

    public ManuscriptStatusAdapter$MViewHolder_ViewBinding(ManuscriptStatusAdapter.MViewHolder target, View source) {
        this.target = target;

        target.mTvManuscriptTitle = Utils.findRequiredViewAsType(source, R.id.tv_manuscript_heading, "field 'mTvManuscriptTitle'", TextView.class);
        target.manuscriptStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_manuscript_status, "field 'manuscriptStatusTv'", TextView.class);
        target.manuscriptCountTv = Utils.findRequiredViewAsType(source, R.id.tv_manuscript_count, "field 'manuscriptCountTv'", TextView.class);
        target.manuscriptRedDotView = Utils.findRequiredView(source, R.id.tv_red_dot_notation, "field 'manuscriptRedDotView'");
    }

    @Override
    public void unbind() {
        ManuscriptStatusAdapter.MViewHolder target = this.target;
        // unbind can run once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvManuscriptTitle = null;
        target.manuscriptStatusTv = null;
        target.manuscriptCountTv = null;
        target.manuscriptRedDotView = null;
    }
}
