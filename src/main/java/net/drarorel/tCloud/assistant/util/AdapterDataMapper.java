/*
 * Builds fresh AdapterData wrappers for a recycler adapter, each holding one title, magazine or
 * picked picture Uri together with the caller's item type and span flag. The raw list type lets
 * one list mix all three.
 */
package net.drarorel.tCloud.assistant.util;

import android.net.Uri;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.tCloud.bean.AdapterData;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps list content as AdapterData items for the mixed lists of titles and magazines; the item
 * type is the layout the row is drawn with.
 */
public class AdapterDataMapper {

    /** A section title; isAction shows the title's action (e.g. "another batch"). */
    public static AdapterData<String> transformMagazineRecoTitleData(String title, int itemType, boolean isAction, boolean isSpan) {
        AdapterData<String> item = new AdapterData<>();
        item.setData(title);
        item.setItemType(itemType);
        item.setAction(isAction);
        item.setSpan(isSpan);
        return item;
    }

    /** One item per magazine, in the list's order; an empty list for null. */
    public static List<AdapterData> transformMagazines(List<Magazine> magazines, int itemType, boolean isSpan) {
        // A new list on every call, so callers can append to it or change it freely.
        List<AdapterData> items = new ArrayList<>();
        if (magazines == null) {
            return items;
        }
        // Null elements are wrapped like any other, giving an item whose data is null.
        for (Magazine magazine : magazines) {
            AdapterData<Magazine> item = new AdapterData<>();
            item.setData(magazine);
            item.setItemType(itemType);
            item.setSpan(isSpan);
            items.add(item);
        }
        return items;
    }

    /** One local item per picked picture Uri, in the list's order; an empty list for null. */
    public static List<AdapterData> transformUriDatas(List<Uri> uris, int itemType, boolean isSpan) {
        List<AdapterData> items = new ArrayList<>();
        if (uris == null) {
            return items;
        }
        for (Uri uri : uris) {
            AdapterData<Uri> item = new AdapterData<>();
            item.setData(uri);
            item.setItemType(itemType);
            // Only Uri items are marked local; these methods do not mark titles or magazines.
            item.setLocal(true);
            item.setSpan(isSpan);
            items.add(item);
        }
        return items;
    }
}
