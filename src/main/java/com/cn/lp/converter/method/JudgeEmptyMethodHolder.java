/*
 * Binds the shared field-name matching rules to the empty-check method annotation, so empty-check
 * generators are sorted and looked up per field by the base class.
 */
package com.cn.lp.converter.method;

import com.cn.lp.converter.entity.JudgeEmptyMethodAnnotation;
import com.cn.lp.converter.generator.MethodGenerator;

/**
 * 空判断
 *
 *
 *
 */
public class JudgeEmptyMethodHolder extends FieldNameMethodHolder<JudgeEmptyMethodAnnotation> {

    public JudgeEmptyMethodHolder() {
        super(JudgeEmptyMethodAnnotation.ANNOTATION_TYPE_NAME);
    }

    /**
     * Returns a holder seeded with its first generator.
     */
    public static JudgeEmptyMethodHolder create(MethodGenerator methodGenerator) {
        JudgeEmptyMethodHolder judgeEmptyMethodHolder = new JudgeEmptyMethodHolder();
        judgeEmptyMethodHolder.updateMethod(methodGenerator);
        return judgeEmptyMethodHolder;
    }
}
