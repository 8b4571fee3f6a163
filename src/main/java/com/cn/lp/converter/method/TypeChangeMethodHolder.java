/*
 * Binds the shared field-name matching rules to the type-change method annotation, so type-change
 * generators are sorted and looked up per field by the base class.
 */
package com.cn.lp.converter.method;

import com.cn.lp.converter.entity.TypeChangeMethodAnnotation;
import com.cn.lp.converter.generator.MethodGenerator;

/**
 * 类型转换
 *
 *
 *
 */
public class TypeChangeMethodHolder extends FieldNameMethodHolder<TypeChangeMethodAnnotation> {

    public TypeChangeMethodHolder() {
        super(TypeChangeMethodAnnotation.ANNOTATION_TYPE_NAME);
    }

    /**
     * Returns a holder seeded with its first generator.
     */
    public static TypeChangeMethodHolder create(MethodGenerator methodGenerator) {
        TypeChangeMethodHolder typeChangeMethodHolder = new TypeChangeMethodHolder();
        typeChangeMethodHolder.updateMethod(methodGenerator);
        return typeChangeMethodHolder;
    }
}
