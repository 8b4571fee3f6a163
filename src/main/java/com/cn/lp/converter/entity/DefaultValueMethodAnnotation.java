/*
 * Search criteria for default-value methods; ANNOTATION_TYPE_NAME is the key a MethodGenerator
 * files them under.
 */
package com.cn.lp.converter.entity;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.TypeName;

/**
 * 默认值方法的注解
 *
 *
 *
 */
public class DefaultValueMethodAnnotation extends FieldNameAnnotation {

    public static final TypeName ANNOTATION_TYPE_NAME = ClassName.get(DefaultValueMethodAnnotation.class);
}
