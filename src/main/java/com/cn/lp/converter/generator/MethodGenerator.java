/*
 * Holds a generator's criteria, one per annotation kind, looked up by that kind's
 * ANNOTATION_TYPE_NAME.
 */
package com.cn.lp.converter.generator;

import com.cn.lp.converter.entity.FieldNameAnnotation;
import com.squareup.javapoet.TypeName;

import java.util.Map;

/**
 * 方法生成器，按注解类型保存方法的注解
 *
 *
 *
 */
public class MethodGenerator {

    private Map<TypeName, FieldNameAnnotation> annotationMap;

    public MethodGenerator(Map<TypeName, FieldNameAnnotation> annotationMap) {
        this.annotationMap = annotationMap;
    }

    /**
     * 获取指定类型的注解
     *
     * @param annotationTypeName 注解类型
     * @return 注解
     */
    @SuppressWarnings("unchecked")
    public <A extends FieldNameAnnotation> A getAnnotation(TypeName annotationTypeName) {
        // Unchecked: returns null when the kind is absent, and a wrong type argument fails only at
        // the caller's assignment.
        return (A) annotationMap.get(annotationTypeName);
    }
}
