package androidx.databinding;

/**
 * The app-level root mapper that the data binding compiler would generate: DataBindingUtil does
 * "new DataBinderMapperImpl()" and this hands it the app's mapper, which chains to the modules'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cyvalia.vinchat.DataBinderMapperImpl());
  }
}
