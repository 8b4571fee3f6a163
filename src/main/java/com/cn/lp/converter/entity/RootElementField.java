/*
 * Describes one field of the class being converted by its simple name and the annotations present
 * on it; this is the input that generators' criteria are matched against.
 */
package com.cn.lp.converter.entity;

import com.squareup.javapoet.TypeName;

import java.util.Map;

/**
 * 被转换类的字段
 *
 *
 *
 */
public class RootElementField {

    private String name;

    /**
     * 字段上的注解，以注解的TypeName为键
     */
    private Map<TypeName, ElementAnnotation> annotationMap;

    public RootElementField(String name, Map<TypeName, ElementAnnotation> annotationMap) {
        this.name = name;
        this.annotationMap = annotationMap;
    }

    public String getName() {
        return name;
    }

    public Map<TypeName, ElementAnnotation> getAnnotationMap() {
        return annotationMap;
    }
}
