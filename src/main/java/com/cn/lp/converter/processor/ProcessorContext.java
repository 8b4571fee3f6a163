/*
 * Carries the processing environment for code that needs to report diagnostics.
 */
package com.cn.lp.converter.processor;

import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;

/**
 * 注解处理的上下文
 *
 *
 *
 */
public class ProcessorContext {

    private ProcessingEnvironment processingEnv;

    public ProcessorContext(ProcessingEnvironment processingEnv) {
        this.processingEnv = processingEnv;
    }

    /**
     * Fetched from the environment on each call, so a mocked environment's messager is what
     * callers receive.
     */
    public Messager getMessager() {
        return processingEnv.getMessager();
    }
}
