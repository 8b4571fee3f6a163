/*
 * Null-or-empty checks for collections and null checks for other objects.
 */
package com.cn.lp.converter.utils;

import java.util.Collection;

/**
 * 空值判断工具
 *
 *
 *
 */
public class BlankAide {

    /**
     * 集合不为null且不为空
     */
    public static boolean isNotBlank(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * 对象不为null
     */
    public static boolean isNotBlank(Object object) {
        // Overloads resolve at compile time: a collection typed as Object reaches this one and
        // passes even when empty.
        return object != null;
    }
}
