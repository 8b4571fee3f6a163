/*
 * Wraps one annotation mirror found on a field, serving as the value type of RootElementField's
 * annotation map.
 */
package com.cn.lp.converter.entity;

import javax.lang.model.element.AnnotationMirror;

/**
 * 字段上的注解
 *
 *
 *
 */
public class ElementAnnotation {

    private AnnotationMirror annotationMirror;

    public ElementAnnotation(AnnotationMirror annotationMirror) {
        this.annotationMirror = annotationMirror;
    }

    public AnnotationMirror getAnnotationMirror() {
        return annotationMirror;
    }
}
