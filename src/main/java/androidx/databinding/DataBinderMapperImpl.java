package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name at run time (the build normally
 * generates it): it collects the mappers of the app's two modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Keep the no-argument constructor, because the class is created by its name rather than by a
     * direct call.
     */
    DataBinderMapperImpl() {
        addMapper(new com.selviro.velbevan.DataBinderMapperImpl());
        addMapper(new com.selviro.ai.DataBinderMapperImpl());
    }
}
