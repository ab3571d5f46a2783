/*
 * Registers one mapper, the app's SxiaDataBinderMapper, when constructed, so every layout lookup
 * goes through that mapper.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by name. A data binding compiler would generate it; this
 * app's bindings are hand-written, so it only adds the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ym.ecpark.sxia.SxiaDataBinderMapper());
    }
}
