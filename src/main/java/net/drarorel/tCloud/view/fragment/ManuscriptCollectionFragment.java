package net.drarorel.tCloud.view.fragment;

/**
 * 稿件收藏列表页面
 */
public class ManuscriptCollectionFragment extends CollectionFragment {

}
