package android.databinding;

/**
 * The app's root mapper, which DataBindingUtil uses: it asks the app's mapper, then the mappers
 * that one depends on (the data binding library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Without this mapper, no layout of the app could be matched to its binding class.
    addMapper(new com.lorretec.video.DataBinderMapperImpl());
  }
}
