/*
 * Sorts annotated method generators into three ordered lists and later picks the one that applies
 * to a given field. updateMethod reads each generator's annotation of type annotationTypeName and
 * files it by its criteria. Exact-name and regex criteria, positive or ignore, go to
 * fieldNameList, annotation criteria go to assignAnnotationList, and generators with none go to
 * commonList. getMatchFieldMethod walks the lists in that order, so direct name or annotation hits
 * beat ignore-only candidates, which beat common ones. Subclasses only fix which annotation type
 * is read.
 */
package com.cn.lp.converter.method;

import com.cn.lp.converter.entity.ElementAnnotation;
import com.cn.lp.converter.entity.FieldNameAnnotation;
import com.cn.lp.converter.entity.RootElementField;
import com.cn.lp.converter.generator.MethodGenerator;
import com.cn.lp.converter.processor.ProcessorContext;
import com.cn.lp.converter.utils.BlankAide;
import com.cn.lp.converter.utils.StringAide;
import com.squareup.javapoet.TypeName;

import java.util.LinkedList;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.lang.model.type.TypeMirror;
import javax.tools.Diagnostic;

/**
 * 将注解数据细分，分为
 * *        -> 有指派的注解，分为指定字段，指定正则字段，忽略字段，忽略正则字段
 * *        -> 没指派注解
 * *                -> 有指定注解
 * *                -> 没指定注解
 *
 *
 *
 */
public abstract class FieldNameMethodHolder<A extends FieldNameAnnotation> {

    /**
     * Generators whose annotation names field annotations to require or to exclude; searched only
     * after fieldNameList yields no direct hit.
     */
    protected LinkedList<MethodGenerator> assignAnnotationList = new LinkedList<>();

    /**
     * Generators with any exact-name or regex criterion; one with several such criteria is added
     * once per criterion, so it can appear more than once.
     */
    protected LinkedList<MethodGenerator> fieldNameList = new LinkedList<>();

    /**
     * Generators with no criterion at all, consulted last.
     */
    protected LinkedList<MethodGenerator> commonList = new LinkedList<>();

    /**
     * Annotation type read from every generator; the result of getAnnotation is used without a
     * null check, so each generator passed in must carry it.
     */
    protected TypeName annotationTypeName;

    public FieldNameMethodHolder(TypeName annotationTypeName) {
        this.annotationTypeName = annotationTypeName;
    }

    /**
     * 将方法按照规则加入到对应的列表中
     *
     * @param methodGenerator 方法
     */
    public void updateMethod(MethodGenerator methodGenerator) {
        /**
         * 标记注解是否有设置检索条件
         */
        boolean assignMethod = false;
        A annotation = methodGenerator.getAnnotation(annotationTypeName);
        // Each of the six criteria is tested independently, so one generator can land in both
        // fieldNameList and assignAnnotationList.
        if (BlankAide.isNotBlank(annotation.getAssignFieldName())) {
            // Primary generators go to the head, so among primaries the one added last is tried
            // first: adding primary A then primary B gives [B, A].
            if (annotation.isPrimary()) {
                /**
                 * 优先级高的放在开始
                 */
                fieldNameList.addFirst(methodGenerator);
            } else {
                fieldNameList.addLast(methodGenerator);
            }
            assignMethod = true;
        }
        if (BlankAide.isNotBlank(annotation.getAssignRegexFieldName())) {
            /**
             * 指派能通过正则的字段
             */
            if (annotation.isPrimary()) {
                fieldNameList.addFirst(methodGenerator);
            } else {
                fieldNameList.addLast(methodGenerator);
            }
            assignMethod = true;
        }
        if (BlankAide.isNotBlank(annotation.getAssignIgnoreFieldName())) {
            /**
             * 指派忽略某个字段
             */
            if (annotation.isPrimary()) {
                fieldNameList.addFirst(methodGenerator);
            } else {
                fieldNameList.addLast(methodGenerator);
            }
            assignMethod = true;
        }
        if (BlankAide.isNotBlank(annotation.getAssignIgnoreRegexFieldName())) {
            /**
             * 指派忽略能通过正则的字段
             */
            if (annotation.isPrimary()) {
                fieldNameList.addFirst(methodGenerator);
            } else {
                fieldNameList.addLast(methodGenerator);
            }
            assignMethod = true;
        }

        if (BlankAide.isNotBlank(annotation.getAssignAnnotation())) {
            /**
             * 指派某个注解
             */
            if (annotation.isPrimary()) {
                assignAnnotationList.addFirst(methodGenerator);
            } else {
                assignAnnotationList.addLast(methodGenerator);
            }
            assignMethod = true;
        }

        if (BlankAide.isNotBlank(annotation.getAssignIgnoreAnnotation())) {
            /**
             * 指派忽略某个注解
             */
            if (annotation.isPrimary()) {
                assignAnnotationList.addFirst(methodGenerator);
            } else {
                assignAnnotationList.addLast(methodGenerator);
            }
            assignMethod = true;
        }

        // Only generators with no name, regex or annotation criterion count as common.
        if (!assignMethod) {
            /**
             * 通用的类型
             */
            if (annotation.isPrimary()) {
                commonList.addFirst(methodGenerator);
            } else {
                commonList.addLast(methodGenerator);
            }
        }
    }

    /**
     * 通过方法名里佛获取方法
     *
     * @param assignFromMap 是否使用注解的字段
     * @return 方法
     */
    public Optional<MethodGenerator> getMatchFieldMethodByName(boolean assignFromMap) {
        /**
         * 此处没有传递参数field，则认为指定名称的时候，直接返回最优先级的方法
         */
        for (MethodGenerator methodGenerator : fieldNameList) {
            A annotation = methodGenerator.getAnnotation(annotationTypeName);
            // Unlike getMatchFieldMethod, the flag must equal isAssignFromMap exactly: true
            // returns the first flagged generator, false the first unflagged one, and no field is
            // checked.
            if (assignFromMap) {
                if (annotation.isAssignFromMap()) {
                    return Optional.of(methodGenerator);
                }
            } else if (!annotation.isAssignFromMap()) {
                return Optional.of(methodGenerator);
            }
        }
        return Optional.empty();
    }

    /**
     * 通过顺序将fieldNameList,assignAnnotationList,commonList进行判断，直到命中那个
     *
     * @param field 字段
     * @return 方法
     */
    public Optional<MethodGenerator> getMatchFieldMethod(RootElementField field, boolean assignFromMap, ProcessorContext processorContext) {
        // Holds the first generator whose ignore list did not exclude the field; used only if
        // neither list produces a direct hit.
        MethodGenerator result = null;
        if (BlankAide.isNotBlank(fieldNameList)) {
            /**
             * 指定属性的忽略优先级高于指定属性匹配
             * 即bigInteger和bigDecimal都能通过int类型的指派，但是指定排除bigDecimal后，只有bigInteger可用
             */
            for (MethodGenerator generator : fieldNameList) {
                A annotation = generator.getAnnotation(annotationTypeName);
                // Flagged generators are skipped unless the caller asked for them; with
                // assignFromMap true both kinds are eligible.
                if (!assignFromMap && annotation.isAssignFromMap()) {
                    /**
                     * 不使用注解字段的时候，有指定字段
                     */
                    continue;
                }
                // An ignored name drops this generator entirely, so its own assign names and
                // regexes are never checked.
                if (BlankAide.isNotBlank(annotation.getAssignIgnoreFieldName())) {
                    boolean ignore = false;
                    for (String data : annotation.getAssignIgnoreFieldName()) {
                        if (data.equals(field.getName())) {
                            ignore = true;
                            break;
                        }
                    }
                    if (ignore) {
                        /**
                         * 当前字段和忽略字段相同，下一个方法
                         */
                        continue;
                    }
                    /**
                     * 忽略的字段没找到匹配的，所以，可能命中的字段，此处标记一下
                     */
                    if (result == null) {
                        // Only the first surviving ignore-based generator is kept, i.e. the
                        // earliest in list order.
                        result = generator;
                    }
                }
                if (BlankAide.isNotBlank(annotation.getAssignIgnoreRegexFieldName())) {
                    boolean ignore = false;
                    for (String data : annotation.getAssignIgnoreRegexFieldName()) {
                        try {
                            Pattern pattern = Pattern.compile(data);
                            Matcher matcher = pattern.matcher(field.getName());
                            // find succeeds on a partial match, so the pattern Id also ignores a
                            // field named userId.
                            if (matcher.find()) {
                                ignore = true;
                                break;
                            }
                        } catch (Exception e) {
                            // A pattern that fails to compile is reported as a warning and treated
                            // as not matching; the remaining patterns still run.
                            processorContext.getMessager().printMessage(Diagnostic.Kind.WARNING, StringAide.format("正则匹配失败:{}", e));
                            continue;
                        }
                    }
                    if (ignore) {
                        /**
                         * 当前字段和忽略字段相同，下一个方法
                         */
                        continue;
                    }
                    /**
                     * 忽略的字段没找到匹配的，所以，可能命中的字段，此处标记一下
                     */
                    if (result == null) {
                        result = generator;
                    }
                }
                /**
                 * 此处将指定字段放到忽略字段的后面，即为了将更匹配的字段挑选时，更具优先级，如BigInteger和BigDecimal都匹配int，但是指定只有BigInteger能够匹配的时候
                 */
                if (BlankAide.isNotBlank(annotation.getAssignFieldName())) {
                    // Exact, case-sensitive equality returns at once, ahead of any tentative
                    // result. With G1 ignoring price and G2 assigning amount, field amount makes
                    // G1 tentative then returns G2 here; field price skips G1, misses G2 and falls
                    // through to commonList.
                    for (String data : annotation.getAssignFieldName()) {
                        if (data.equals(field.getName())) {
                            /**
                             * 指定字段命中
                             */
                            return Optional.of(generator);
                        }
                    }
                }
                if (BlankAide.isNotBlank(annotation.getAssignRegexFieldName())) {
                    for (String data : annotation.getAssignRegexFieldName()) {
                        try {
                            // Patterns are compiled anew for every field and call; any pattern
                            // whose find succeeds returns this generator.
                            Pattern pattern = Pattern.compile(data);
                            Matcher matcher = pattern.matcher(field.getName());
                            if (!matcher.find()) {
                                continue;
                            }
                            /**
                             * 正则命中
                             */
                            return Optional.of(generator);
                        } catch (Exception e) {
                            processorContext.getMessager().printMessage(Diagnostic.Kind.WARNING, StringAide.format("正则匹配失败:{}", e));
                        }
                    }
                }

            }
        }
        // Reached only when no name-based generator returned, so a name hit always wins over an
        // annotation hit.
        if (BlankAide.isNotBlank(assignAnnotationList)) {
            /**
             * 指定注解的忽略优先级高于指定注解匹配
             */
            for (MethodGenerator generator : assignAnnotationList) {
                A annotation = generator.getAnnotation(annotationTypeName);
                if (!assignFromMap && annotation.isAssignFromMap()) {
                    /**
                     * 不使用注解字段的时候，有指定字段
                     */
                    continue;
                }
                if (BlankAide.isNotBlank(annotation.getAssignIgnoreAnnotation())) {
                    boolean ignore = false;
                    for (TypeMirror data : annotation.getAssignIgnoreAnnotation()) {
                        // The field's annotation map is keyed by the mirror's TypeName, so
                        // carrying any listed annotation drops this generator.
                        ElementAnnotation elementAnnotation = field.getAnnotationMap().get(TypeName.get(data));
                        if (BlankAide.isNotBlank(elementAnnotation)) {
                            ignore = true;
                            break;
                        }
                    }
                    if (ignore) {
                        /**
                         * 当前字段带有忽略的注解，下一个方法
                         */
                        continue;
                    }
                    /**
                     * 忽略的注解没找到匹配的，所以，可能命中的字段，此处标记一下
                     */
                    if (result == null) {
                        result = generator;
                    }
                }
                /**
                 * 此处将指定注解放到忽略注解的后面
                 */
                if (BlankAide.isNotBlank(annotation.getAssignAnnotation())) {
                    // The first listed annotation present on the field returns this generator.
                    for (TypeMirror data : annotation.getAssignAnnotation()) {
                        ElementAnnotation elementAnnotation = field.getAnnotationMap().get(TypeName.get(data));
                        if (BlankAide.isNotBlank(elementAnnotation)) {
                            /**
                             * 注解命中
                             */
                            return Optional.of(generator);
                        }
                    }
                }

            }
        }
        // Without a direct hit, the tentative ignore-based generator outranks every common one.
        if (result != null) {
            /**
             * 匹配类型的
             */
            return Optional.of(result);
        }
        if (BlankAide.isNotBlank(commonList)) {
            for (MethodGenerator methodGenerator : commonList) {
                A annotation = methodGenerator.getAnnotation(annotationTypeName);
                if (!assignFromMap && annotation.isAssignFromMap()) {
                    /**
                     * 不使用注解字段的时候，有指定字段
                     */
                    continue;
                }
                // The first eligible common generator is returned whatever the field is.
                return Optional.of(methodGenerator);
            }
        }
        // Empty when no list yields an eligible generator, e.g. every generator is flagged
        // assign-from-map while assignFromMap is false.
        return Optional.empty();
    }


}
