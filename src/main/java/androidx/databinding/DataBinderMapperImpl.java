/*
 * Data binding loads this class by its fixed name; the constructor registers the app's generated
 * mapper so its layouts can be bound.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixveto.app2024.android.DataBinderMapperImpl());
  }
}
