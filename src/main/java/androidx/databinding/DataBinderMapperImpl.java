package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name. addMapper takes the module's
 * mapper and, through its collectDependencies, the base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telnelio.bnjy.zhifen.DataBinderMapperImpl());
  }
}
