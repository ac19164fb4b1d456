package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: the app's own mapper, which brings in the base adapters'
 * mapper through collectDependencies, and the web_view layout's mapper (WebViewActivity).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ua.selnezo.DataBinderMapperImpl());
    addMapper(new unnamed.WebViewBinderMapper());
  }
}
