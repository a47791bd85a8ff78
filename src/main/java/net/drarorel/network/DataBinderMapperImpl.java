/*
 * Resolves data-binding requests for a module with no generated layout bindings. Both layout
 * tables are empty, so binder requests yield null and tag lookups yield 0. Only bindable ids 0 to
 * 12 translate back to names, and the base-adapters mapper is listed as a dependency for the
 * framework to consult too.
 */
package net.drarorel.network;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing is ever put here, so get returns 0 for any layout id and the tag check below never
   * throws.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(0 < INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId)) {
        if(view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below.
    if(views == null || views.length == 0) {
        return null;
    }
    if(0 < INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId)) {
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is empty, so every tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 to 12.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the table is filled only when it is first read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "costID");
      sKeys.put(2, "cuiTimes");
      sKeys.put(3, "feeProperty");
      sKeys.put(4, "isUrgent");
      sKeys.put(5, "mgid");
      sKeys.put(6, "money");
      sKeys.put(7, "noticeTime");
      sKeys.put(8, "paperNum");
      sKeys.put(9, "paperid");
      sKeys.put(10, "papernum");
      sKeys.put(11, "papertitle");
      sKeys.put(12, "step");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
