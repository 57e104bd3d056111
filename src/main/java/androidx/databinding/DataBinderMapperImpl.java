package androidx.databinding;

/** Written by the data binding compiler in an app build: DataBindingUtil loads it and it adds the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.valnelio.pawsket.DataBinderMapperImpl());
    }
}
