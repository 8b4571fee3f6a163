/*
 * Binds the shared field-name matching rules to the sameness-check method annotation, so its
 * generators are sorted and looked up per field by the base class.
 */
package com.cn.lp.converter.method;

import com.cn.lp.converter.entity.JudgeSameMethodAnnotation;
import com.cn.lp.converter.generator.MethodGenerator;

/**
 * 相同判断
 *
 *
 *
 */
public class JudgeSameMethodHolder extends FieldNameMethodHolder<JudgeSameMethodAnnotation> {

    public JudgeSameMethodHolder() {
        super(JudgeSameMethodAnnotation.ANNOTATION_TYPE_NAME);
    }

    /**
     * Returns a holder seeded with its first generator.
     */
    public static JudgeSameMethodHolder create(MethodGenerator methodGenerator) {
        JudgeSameMethodHolder judgeSameMethodHolder = new JudgeSameMethodHolder();
        judgeSameMethodHolder.updateMethod(methodGenerator);
        return judgeSameMethodHolder;
    }
}
