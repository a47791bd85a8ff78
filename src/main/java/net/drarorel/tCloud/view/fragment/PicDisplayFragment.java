/*
 * Loads one picture into a SimpleDraweeView. newInstance stores the Uri in the arguments;
 * onCreateView inflates the layout, binds the view with ButterKnife and shows the Uri;
 * onDestroyView releases the binding.
 */
package net.drarorel.tCloud.view.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

/**
 * One page of PicDisplayActivity: shows a single picture, given by its Uri.
 */
public class PicDisplayFragment extends Fragment {
    private static final String ARG_URI = "pic_uri";

    @BindView(R.id.iv_pic_dis_f)
    SimpleDraweeView mIvPicDisF;
    private Unbinder mUnbinder;

    public static PicDisplayFragment newInstance(Uri uri) {
        PicDisplayFragment fragment = new PicDisplayFragment();
        Bundle args = new Bundle();
        // Keeping the Uri in the arguments rather than in a field lets it survive the fragment
        // being recreated.
        args.putParcelable(ARG_URI, uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pic_display, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // With no arguments the Uri is null.
        Uri uri = getArguments() == null ? null : getArguments().getParcelable(ARG_URI);
        mIvPicDisF.setImageURI(uri);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references when the view goes away while the fragment itself
        // may live on; mUnbinder is set in onCreateView, which must have run first.
        mUnbinder.unbind();
    }
}
