/*
 * Search criteria for type-change methods; ANNOTATION_TYPE_NAME is the key a MethodGenerator files
 * them under.
 */
package com.cn.lp.converter.entity;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.TypeName;

/**
 * 类型转换方法的注解
 *
 *
 *
 */
public class TypeChangeMethodAnnotation extends FieldNameAnnotation {

    public static final TypeName ANNOTATION_TYPE_NAME = ClassName.get(TypeChangeMethodAnnotation.class);
}
