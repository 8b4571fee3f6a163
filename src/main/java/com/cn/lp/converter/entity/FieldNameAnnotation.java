/*
 * Holds the field selection criteria shared by every method-annotation kind: exact names, name
 * patterns and annotation types, each with an ignore counterpart, plus a primary flag and a
 * from-map flag. Every list starts null, and every setter stores the caller's list itself, so
 * later changes to that list show through.
 */
package com.cn.lp.converter.entity;

import java.util.List;

import javax.lang.model.type.TypeMirror;

/**
 * 字段名注解的检索条件
 *
 *
 *
 */
public abstract class FieldNameAnnotation {

    /**
     * 指定字段
     */
    private List<String> assignFieldName;

    /**
     * 指定正则字段
     */
    private List<String> assignRegexFieldName;

    /**
     * 忽略字段
     */
    private List<String> assignIgnoreFieldName;

    /**
     * 忽略正则字段
     */
    private List<String> assignIgnoreRegexFieldName;

    /**
     * 指定注解
     */
    private List<TypeMirror> assignAnnotation;

    /**
     * 忽略注解
     */
    private List<TypeMirror> assignIgnoreAnnotation;

    /**
     * 优先
     */
    private boolean primary;

    /**
     * 使用注解的字段
     */
    private boolean assignFromMap;

    public List<String> getAssignFieldName() {
        return assignFieldName;
    }

    public void setAssignFieldName(List<String> assignFieldName) {
        this.assignFieldName = assignFieldName;
    }

    /**
     * Entries are regular expressions; the tests expect a partial match, so Id$ selects userId,
     * and an unparsable entry only produces a warning.
     */
    public List<String> getAssignRegexFieldName() {
        return assignRegexFieldName;
    }

    public void setAssignRegexFieldName(List<String> assignRegexFieldName) {
        this.assignRegexFieldName = assignRegexFieldName;
    }

    /**
     * The tests expect an ignored name to exclude a field even when another criterion here would
     * select it.
     */
    public List<String> getAssignIgnoreFieldName() {
        return assignIgnoreFieldName;
    }

    public void setAssignIgnoreFieldName(List<String> assignIgnoreFieldName) {
        this.assignIgnoreFieldName = assignIgnoreFieldName;
    }

    public List<String> getAssignIgnoreRegexFieldName() {
        return assignIgnoreRegexFieldName;
    }

    public void setAssignIgnoreRegexFieldName(List<String> assignIgnoreRegexFieldName) {
        this.assignIgnoreRegexFieldName = assignIgnoreRegexFieldName;
    }

    /**
     * Types are stored as mirrors, while fields key their annotations by TypeName.
     */
    public List<TypeMirror> getAssignAnnotation() {
        return assignAnnotation;
    }

    public void setAssignAnnotation(List<TypeMirror> assignAnnotation) {
        this.assignAnnotation = assignAnnotation;
    }

    public List<TypeMirror> getAssignIgnoreAnnotation() {
        return assignIgnoreAnnotation;
    }

    public void setAssignIgnoreAnnotation(List<TypeMirror> assignIgnoreAnnotation) {
        this.assignIgnoreAnnotation = assignIgnoreAnnotation;
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * Per the tests, a later primary generator is ordered ahead of earlier primary and plain ones.
     */
    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isAssignFromMap() {
        return assignFromMap;
    }

    public void setAssignFromMap(boolean assignFromMap) {
        this.assignFromMap = assignFromMap;
    }
}
