package androidx.databinding;

// What the data-binding compiler generates for the app: DataBindingUtil loads it by name.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.library.camera.DataBinderMapperImpl());
    }
}
