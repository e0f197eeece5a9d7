/*
 * Feeds the app package's layout-to-binding mapper into the merged data binding lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.hq.subtitleplayer.DataBinderMapperImpl());
  }
}
