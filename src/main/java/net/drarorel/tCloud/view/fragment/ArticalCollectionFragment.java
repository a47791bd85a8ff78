/*
 * Adds no members to CollectionFragment; it is used as its own distinct type.
 */
package net.drarorel.tCloud.view.fragment;

public class ArticalCollectionFragment extends CollectionFragment {
}
