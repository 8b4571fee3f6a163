/*
 * Search criteria for empty-check methods; ANNOTATION_TYPE_NAME is the key a MethodGenerator files
 * them under.
 */
package com.cn.lp.converter.entity;

import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.TypeName;

/**
 * 空判断方法的注解
 *
 *
 *
 */
public class JudgeEmptyMethodAnnotation extends FieldNameAnnotation {

    public static final TypeName ANNOTATION_TYPE_NAME = ClassName.get(JudgeEmptyMethodAnnotation.class);
}
