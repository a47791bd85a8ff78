/*
 * Registers the app module's generated binder mapper with the merged mapper, so its layouts can be
 * bound.
 */
package androidx.databinding;

/** The app-level binder mapper, in the form the data-binding compiler generates: it merges the app's mappers. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.drarorel.tCloud.DataBinderMapperImpl());
  }
}
