/*
 * Shows the user's saved collections in a list, loaded from the server once the hosting activity
 * exists. onCreate builds the backing list and adapter once, onCreateView attaches them to the
 * inflated RecyclerView, and onActivityCreated picks a collection type from the runtime subclass
 * and calls getCollections. The request runs on an io thread and its result is handled on the main
 * thread. There the backing list is refilled in place, the adapter is notified, and a "no
 * collection" text is shown or hidden by the item count.
 */
package net.drarorel.tCloud.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.GenericResponse;
import net.drarorel.network.api.response.entities.CollectionEntity;
import net.drarorel.network.api.response.entities.list.CollectionListEntity;
import net.drarorel.network.manager.HttpManager;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.util.LoadingUtil;
import net.drarorel.tCloud.assistant.util.SimpleObserver;
import net.drarorel.tCloud.view.adapter.CollectionAdapter;
import net.drarorel.tCloud.view.widget.CommonItemDecoration;
import net.drarorel.tCloud.view.widget.NpaLinearLayoutManager;
import net.drarorel.utils.SharedPfUtil;

public class CollectionFragment extends Fragment {

    private static final String TAG = "CollectionFragment";
    private RecyclerView mItemRemoveRecyclerView;
    private CollectionAdapter mCollectionAdapter;
    private TextView mNoneCollectionTextView;
    /**
     * Handed to the adapter in onCreate; later loads clear and refill this same object instead of
     * assigning a new list.
     */
    private List<CollectionEntity> mCollections;

    public CollectionFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null guards mean the list and adapter are only built if not already present, so the
        // adapter keeps the list it was created with.
        if (mCollections == null) {
            mCollections = new ArrayList<>();
        }
        if (mCollectionAdapter == null) {
            mCollectionAdapter = new CollectionAdapter(getContext(), mCollections);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, attachToRoot is ignored and the inflated layout's own root view is
        // returned for the fragment to use.
        View view = inflater.inflate(R.layout.fragment_collection, null, true);
        mNoneCollectionTextView = view.findViewById(R.id.tv_no_collection);
        mItemRemoveRecyclerView = view.findViewById(R.id.rv_collection);
        mItemRemoveRecyclerView.setAdapter(mCollectionAdapter);
        mItemRemoveRecyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        mItemRemoveRecyclerView.addItemDecoration(new CommonItemDecoration(getContext(), 3));
        Log.d("rgk", "mNoneCollectionTextView==null?" + (mNoneCollectionTextView == null));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check compares exact runtime classes, so only these two subclasses trigger a load; a
        // plain CollectionFragment or a deeper subclass fetches nothing.
        Class clazz = this.getClass();
        Log.d("rgk", "clazz : " + clazz.getSimpleName());
        if (clazz == ManuscriptCollectionFragment.class) {
            getCollections(1);
        } else if (clazz == ArticalCollectionFragment.class) {
            getCollections(2);
        }
    }

    /**
     * Reads the saved token, with "" as the default when none is stored, and tells the adapter
     * which type it is showing. It then opens a progress dialog and requests page 1 with up to 15
     * items, passing the type as a string (type 2 is sent as "2").
     */
    private void getCollections(int type) {
        Context context = getContext();
        String token = SharedPfUtil.getParam(context, "token", "");
        mCollectionAdapter.setType(type);
        LoadingUtil.showProgressDialog(context, "");
        HttpManager.getInstance().tCloutApiService.getCollectionList(token, "" + type, 1, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<GenericResponse<CollectionListEntity>>() {

                    @Override
                    public void onNext(GenericResponse<CollectionListEntity> collectionListEntityGenericResponse) {
                        super.onNext(collectionListEntityGenericResponse);
                        // Clearing first makes each result replace the earlier items instead of
                        // appending to them.
                        mCollections.clear();
                        if (collectionListEntityGenericResponse != null && collectionListEntityGenericResponse.Body != null) {
                            mCollections.addAll(collectionListEntityGenericResponse.Body.favoritesList);
                            mCollectionAdapter.notifyDataSetChanged();
                            // A size below 1, meaning an empty result, shows the empty-state text;
                            // any item hides it.
                            if (mCollections.size() < 1) {
                                mNoneCollectionTextView.setVisibility(View.VISIBLE);
                            } else {
                                mNoneCollectionTextView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Closes the dialog opened in getCollections once the stream completes.
                        LoadingUtil.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
