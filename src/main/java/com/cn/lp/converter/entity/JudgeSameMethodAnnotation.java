/*
 * Search criteria for sameness-check methods; ANNOTATION_TYPE_NAME keys them inside a
 * MethodGenerator.
 */
package com.cn.lp.converter.entity;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.TypeName;

/**
 * 相同判断方法的注解
 *
 *
 *
 */
public class JudgeSameMethodAnnotation extends FieldNameAnnotation {

    public static final TypeName ANNOTATION_TYPE_NAME = ClassName.get(JudgeSameMethodAnnotation.class);
}
