/*
 * Binds the shared field-name matching rules to the default-value method annotation, so
 * default-value generators are sorted and looked up per field by the base class.
 */
package com.cn.lp.converter.method;

import com.cn.lp.converter.entity.DefaultValueMethodAnnotation;
import com.cn.lp.converter.generator.MethodGenerator;

/**
 * 默认值
 *
 *
 *
 */
public class DefaultValueMethodHolder extends FieldNameMethodHolder<DefaultValueMethodAnnotation> {

    public DefaultValueMethodHolder() {
        super(DefaultValueMethodAnnotation.ANNOTATION_TYPE_NAME);
    }

    /**
     * Builds a holder already seeded with one generator.
     */
    public static DefaultValueMethodHolder create(MethodGenerator methodGenerator) {
        DefaultValueMethodHolder defaultValueMethodHolder = new DefaultValueMethodHolder();
        defaultValueMethodHolder.updateMethod(methodGenerator);
        return defaultValueMethodHolder;
    }
}
