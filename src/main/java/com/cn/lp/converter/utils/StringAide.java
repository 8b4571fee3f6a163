/*
 * Substitutes arguments into successive {} placeholders of a pattern.
 */
package com.cn.lp.converter.utils;

/**
 * 字符串工具
 *
 *
 *
 */
public class StringAide {

    /**
     * 依次用参数替换pattern中的{}
     *
     * @param pattern 格式
     * @param args    参数
     * @return 结果
     */
    public static String format(String pattern, Object... args) {
        StringBuilder builder = new StringBuilder();
        int start = 0;
        for (Object arg : args) {
            // Example: pattern x={} y={} with the single argument 1 finds {} at 2, appends x=1 and
            // sets start to 4, then copies the rest, giving x=1 y={}; arguments beyond the
            // placeholders are dropped.
            int index = pattern.indexOf("{}", start);
            if (index < 0) {
                break;
            }
            builder.append(pattern, start, index).append(arg);
            start = index + 2;
        }
        return builder.append(pattern.substring(start)).toString();
    }
}
