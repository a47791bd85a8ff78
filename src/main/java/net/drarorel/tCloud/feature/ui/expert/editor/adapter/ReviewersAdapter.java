/*
 * Adds nothing to AllExpertAdapter and takes the same ExpertViewModel list, so any change to the
 * parent's rows or click callbacks applies here too.
 */
package net.drarorel.tCloud.feature.ui.expert.editor.adapter;

import java.util.List;

import net.drarorel.tCloud.feature.ui.expert.editor.ExpertViewModel;

/**
 * The editorial board's reviewers (ReviewersFragment): the same rows, selection state and
 * listener as the full expert list.
 */
public class ReviewersAdapter extends AllExpertAdapter {

    public ReviewersAdapter(List<ExpertViewModel> expertViewModel) {
        super(expertViewModel);
    }
}
