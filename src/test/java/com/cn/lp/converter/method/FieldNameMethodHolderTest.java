/*
 * Checks how the method holders file generators, and which generator a type-change holder picks
 * for a field. Real Deprecated and FunctionalInterface mirrors come from a bare javac task, fields
 * are built with only annotation keys, and the processor context wraps a mocked messager so
 * warnings can be verified. Each test builds generators from small criteria, registers them in a
 * chosen order with create then updateMethod, and asserts the holder's list contents or the
 * Optional it returns. The expected results spell out the precedence of ignores over assigns and
 * of direct hits over ignore-only entries, plus the primary and from-map rules.
 */
package com.cn.lp.converter.method;

import com.cn.lp.converter.entity.DefaultValueMethodAnnotation;
import com.cn.lp.converter.entity.ElementAnnotation;
import com.cn.lp.converter.entity.FieldNameAnnotation;
import com.cn.lp.converter.entity.JudgeEmptyMethodAnnotation;
import com.cn.lp.converter.entity.JudgeSameMethodAnnotation;
import com.cn.lp.converter.entity.RootElementField;
import com.cn.lp.converter.entity.TypeChangeMethodAnnotation;
import com.cn.lp.converter.generator.MethodGenerator;
import com.cn.lp.converter.processor.ProcessorContext;
import com.squareup.javapoet.TypeName;
import com.sun.source.util.JavacTask;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.tools.Diagnostic;
import javax.tools.ToolProvider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.startsWith;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/**
 * 字段名方法选择的测试
 *
 *
 *
 */
public class FieldNameMethodHolderTest {

    /**
     * A task with no sources still yields javac's Elements, giving genuine TypeMirrors without
     * running a processor; the cast relies on the system compiler being javac.
     */
    private static final Elements ELEMENTS = ((JavacTask) ToolProvider.getSystemJavaCompiler()
            .getTask(null, null, null, null, null, null)).getElements();

    private static final TypeMirror DEPRECATED = ELEMENTS.getTypeElement("java.lang.Deprecated").asType();

    private static final TypeMirror FUNCTIONAL = ELEMENTS.getTypeElement("java.lang.FunctionalInterface").asType();

    /**
     * Shared by the context so badPatternIsReportedAsWarningAndTheSearchGoesOn can count warnings.
     */
    private final Messager messager = mock(Messager.class);

    private final ProcessorContext context = context(messager);

    private static ProcessorContext context(Messager messager) {
        // Only getMessager is stubbed; any other environment call returns Mockito defaults.
        ProcessingEnvironment processingEnv = mock(ProcessingEnvironment.class);
        when(processingEnv.getMessager()).thenReturn(messager);
        return new ProcessorContext(processingEnv);
    }

    /**
     * Files the annotation under the type-change key, the kind TypeChangeMethodHolder reads.
     */
    private static MethodGenerator generator(FieldNameAnnotation annotation) {
        return new MethodGenerator(Collections.singletonMap(TypeChangeMethodAnnotation.ANNOTATION_TYPE_NAME, annotation));
    }

    /**
     * Keys are TypeName.get of each annotation type, as the example processor keys real fields;
     * the values wrap unstubbed mocks.
     */
    private static RootElementField field(String name, TypeMirror... annotations) {
        Map<TypeName, ElementAnnotation> annotationMap = new HashMap<>();
        for (TypeMirror annotation : annotations) {
            annotationMap.put(TypeName.get(annotation), new ElementAnnotation(mock(AnnotationMirror.class)));
        }
        return new RootElementField(name, annotationMap);
    }

    private static TypeChangeMethodAnnotation regex(String... patterns) {
        TypeChangeMethodAnnotation annotation = new TypeChangeMethodAnnotation();
        annotation.setAssignRegexFieldName(Arrays.asList(patterns));
        return annotation;
    }

    private static TypeChangeMethodAnnotation ignoreName(String... names) {
        TypeChangeMethodAnnotation annotation = new TypeChangeMethodAnnotation();
        annotation.setAssignIgnoreFieldName(Arrays.asList(names));
        return annotation;
    }

    /**
     * false requests generators whose assignFromMap flag is off.
     */
    private Optional<MethodGenerator> pick(TypeChangeMethodHolder holder, RootElementField field) {
        return holder.getMatchFieldMethod(field, false, context);
    }

    @Test
    public void updateMethodFilesByTheHoldersOwnAnnotationKind() {
        // One generator carries a different criterion shape for each of the four kinds, so each
        // holder must read only its own kind.
        DefaultValueMethodAnnotation byName = new DefaultValueMethodAnnotation();
        byName.setAssignFieldName(Collections.singletonList("id"));
        JudgeEmptyMethodAnnotation byAnnotation = new JudgeEmptyMethodAnnotation();
        byAnnotation.setAssignAnnotation(Collections.singletonList(DEPRECATED));
        TypeChangeMethodAnnotation both = regex("Id$");
        both.setAssignIgnoreAnnotation(Collections.singletonList(FUNCTIONAL));
        Map<TypeName, FieldNameAnnotation> annotationMap = new HashMap<>();
        annotationMap.put(DefaultValueMethodAnnotation.ANNOTATION_TYPE_NAME, byName);
        annotationMap.put(JudgeEmptyMethodAnnotation.ANNOTATION_TYPE_NAME, byAnnotation);
        annotationMap.put(JudgeSameMethodAnnotation.ANNOTATION_TYPE_NAME, new JudgeSameMethodAnnotation());
        annotationMap.put(TypeChangeMethodAnnotation.ANNOTATION_TYPE_NAME, both);
        MethodGenerator generator = new MethodGenerator(annotationMap);

        DefaultValueMethodHolder defaultValue = DefaultValueMethodHolder.create(generator);
        // Name criteria alone put it in fieldNameList only.
        assertEquals(Arrays.asList(generator), defaultValue.fieldNameList);
        assertEquals(0, defaultValue.assignAnnotationList.size() + defaultValue.commonList.size());
        JudgeEmptyMethodHolder judgeEmpty = JudgeEmptyMethodHolder.create(generator);
        // Annotation criteria alone land in assignAnnotationList.
        assertEquals(Arrays.asList(generator), judgeEmpty.assignAnnotationList);
        assertEquals(0, judgeEmpty.fieldNameList.size() + judgeEmpty.commonList.size());
        JudgeSameMethodHolder judgeSame = JudgeSameMethodHolder.create(generator);
        // An empty JudgeSame criteria set is treated as common.
        assertEquals(Arrays.asList(generator), judgeSame.commonList);
        assertEquals(0, judgeSame.fieldNameList.size() + judgeSame.assignAnnotationList.size());
        TypeChangeMethodHolder typeChange = TypeChangeMethodHolder.create(generator);
        // A regex plus an ignored annotation places the generator in both the name and annotation
        // lists, and not in commonList.
        assertEquals(Arrays.asList(generator), typeChange.fieldNameList);
        assertEquals(Arrays.asList(generator), typeChange.assignAnnotationList);
        assertEquals(0, typeChange.commonList.size());
    }

    @Test
    public void getMatchFieldMethodPicksRegexHitElseCommon() {
        MethodGenerator ids = generator(regex("Id$"));
        MethodGenerator common = generator(new TypeChangeMethodAnnotation());
        // common is registered first, yet userId expects the regex hit, while name, which Id$ does
        // not match, falls back to common.
        TypeChangeMethodHolder holder = TypeChangeMethodHolder.create(common);
        holder.updateMethod(ids);

        assertEquals(Optional.of(ids), pick(holder, field("userId")));
        assertEquals(Optional.of(common), pick(holder, field("name")));
    }

    @Test
    public void getMatchFieldMethodByNameReturnsFirstFieldNameEntry() {
        MethodGenerator ids = generator(regex("Id$"));
        MethodGenerator names = generator(ignoreName("name"));
        TypeChangeMethodHolder holder = TypeChangeMethodHolder.create(generator(new TypeChangeMethodAnnotation()));
        holder.updateMethod(ids);
        holder.updateMethod(names);

        // The common generator is not a field-name entry, and ids was added before names, so ids
        // comes first; names counts as a field-name entry with only an ignore list.
        assertEquals(Optional.of(ids), holder.getMatchFieldMethodByName(false));
    }

    @Test
    public void ignoreByNameOrRegexComesBeforeAssign() {
        // byName ignores userId by name and byRegex ignores it through ^user, although both would
        // select it by Id$.
        TypeChangeMethodAnnotation ignoreByName = ignoreName("userId");
        ignoreByName.setAssignRegexFieldName(Collections.singletonList("Id$"));
        TypeChangeMethodAnnotation ignoreByRegex = regex("Id$");
        ignoreByRegex.setAssignIgnoreRegexFieldName(Collections.singletonList("^user"));
        MethodGenerator byName = generator(ignoreByName);
        MethodGenerator byRegex = generator(ignoreByRegex);
        MethodGenerator common = generator(new TypeChangeMethodAnnotation());
        TypeChangeMethodHolder holder = TypeChangeMethodHolder.create(byName);
        holder.updateMethod(byRegex);
        holder.updateMethod(common);

        // Both ignores win for userId, leaving common; orderId escapes them, and byName,
        // registered first, is chosen.
        assertEquals(Optional.of(common), pick(holder, field("userId")));
        assertEquals(Optional.of(byName), pick(holder, field("orderId")));
    }

    @Test
    public void assignedNameHitsOnlyThatFieldAndBeatsEarlierIgnoreOnly() {
        TypeChangeMethodAnnotation userName = new TypeChangeMethodAnnotation();
        userName.setAssignFieldName(Collections.singletonList("userName"));
        // An ignore-only generator acts as a catch-all for names it does not ignore.
        MethodGenerator fallback = generator(ignoreName("skipped"));
        MethodGenerator assigned = generator(userName);
        TypeChangeMethodHolder holder = TypeChangeMethodHolder.create(fallback);
        holder.updateMethod(assigned);

        // The assigned name wins over the earlier ignore-only entry; userId is not assigned, so
        // the fallback takes it.
        assertEquals(Optional.of(assigned), pick(holder, field("userName")));
        assertEquals(Optional.of(fallback), pick(holder, field("userId")));
    }

    @Test
    public void ignoreOnlyFallbackRanksBelowDirectHitsAndAboveCommon() {
        MethodGenerator fallback = generator(ignoreName("skipped"));
        MethodGenerator ids = generator(regex("Id$"));
        TypeChangeMethodAnnotation deprecated = new TypeChangeMethodAnnotation();
        deprecated.setAssignAnnotation(Collections.singletonList(DEPRECATED));
        MethodGenerator annotated = generator(deprecated);
        MethodGenerator common = generator(new TypeChangeMethodAnnotation());
        // Registration order is common, fallback, ids, annotated, so the expectations below cannot
        // come from order alone.
        TypeChangeMethodHolder holder = TypeChangeMethodHolder.create(common);
        holder.updateMethod(fallback);
        holder.updateMethod(ids);
        holder.updateMethod(annotated);

        // Trace: userId hits Id$ directly; name with Deprecated hits the annotation criterion;
        // plain name has no direct hit and takes the fallback; skipped is ignored by the fallback,
        // leaving common.
        assertEquals(Optional.of(ids), pick(holder, field("userId")));
        assertEquals(Optional.of(annotated), pick(holder, field("name", DEPRECATED)));
        assertEquals(Optional.of(fallback), pick(holder, field("name")));
        assertEquals(Optional.of(common), pick(holder, field("skipped")));
    }

    @Test
    public void ignoredAnnotationComesBeforeAssignedAnnotation() {
        TypeChangeMethodAnnotation functional = new TypeChangeMethodAnnotation();
        functional.setAssignAnnotation(Collections.singletonList(FUNCTIONAL));
        // functional assigns FunctionalInterface but ignores Deprecated.
        functional.setAssignIgnoreAnnotation(Collections.singletonList(DEPRECATED));
        TypeChangeMethodAnnotation deprecated = new TypeChangeMethodAnnotation();
        deprecated.setAssignAnnotation(Collections.singletonList(DEPRECATED));
        MethodGenerator functionalGenerator = generator(functional);
        MethodGenerator deprecatedGenerator = generator(deprecated);
        TypeChangeMethodHolder holder = TypeChangeMethodHolder.create(functionalGenerator);
        holder.updateMethod(deprecatedGenerator);

        assertEquals(Optional.of(functionalGenerator), pick(holder, field("name", FUNCTIONAL)));
        // With both annotations, functional's ignore of Deprecated excludes the field even though
        // it carries FunctionalInterface, so the later deprecated generator is chosen.
        assertEquals(Optional.of(deprecatedGenerator), pick(holder, field("name", FUNCTIONAL, DEPRECATED)));
    }

    @Test
    public void laterPrimaryPrecedesEarlierPrimaryAndOthers() {
        MethodGenerator plain = generator(regex("Id$"));
        TypeChangeMethodAnnotation firstPrimary = regex("Id$");
        firstPrimary.setPrimary(true);
        TypeChangeMethodAnnotation secondPrimary = regex("Id$");
        secondPrimary.setPrimary(true);
        MethodGenerator first = generator(firstPrimary);
        MethodGenerator second = generator(secondPrimary);
        TypeChangeMethodHolder holder = TypeChangeMethodHolder.create(plain);
        holder.updateMethod(first);
        holder.updateMethod(second);

        // Registered plain, first, second; each later primary is placed in front, giving second,
        // first, plain.
        assertEquals(Arrays.asList(second, first, plain), holder.fieldNameList);
        assertEquals(Optional.of(second), pick(holder, field("userId")));
    }

    @Test
    public void assignFromMapFiltersBothLookups() {
        TypeChangeMethodAnnotation fromMap = regex("Id$");
        fromMap.setAssignFromMap(true);
        MethodGenerator mapGenerator = generator(fromMap);
        MethodGenerator plainGenerator = generator(regex("Id$"));
        TypeChangeMethodHolder holder = TypeChangeMethodHolder.create(mapGenerator);
        holder.updateMethod(plainGenerator);

        // The flag argument selects only generators whose assignFromMap equals it, for both
        // lookups.
        assertEquals(Optional.of(plainGenerator), holder.getMatchFieldMethod(field("userId"), false, context));
        assertEquals(Optional.of(mapGenerator), holder.getMatchFieldMethod(field("userId"), true, context));
        assertEquals(Optional.of(plainGenerator), holder.getMatchFieldMethodByName(false));
        assertEquals(Optional.of(mapGenerator), holder.getMatchFieldMethodByName(true));

        TypeChangeMethodAnnotation commonFromMap = new TypeChangeMethodAnnotation();
        commonFromMap.setAssignFromMap(true);
        TypeChangeMethodHolder common = TypeChangeMethodHolder.create(generator(commonFromMap));
        // A holder whose sole common generator is from-map has nothing for false, and returns
        // empty rather than falling back.
        assertEquals(Optional.empty(), common.getMatchFieldMethod(field("name"), false, context));
    }

    @Test
    public void badPatternIsReportedAsWarningAndTheSearchGoesOn() {
        // Both ( and [ fail to compile; Id$ still matches userId, so the generator is returned,
        // and two warnings are expected for the two unparsable patterns.
        TypeChangeMethodAnnotation annotation = regex("(", "Id$");
        annotation.setAssignIgnoreRegexFieldName(Collections.singletonList("["));
        MethodGenerator generator = generator(annotation);
        TypeChangeMethodHolder holder = TypeChangeMethodHolder.create(generator);

        assertEquals(Optional.of(generator), pick(holder, field("userId")));
        // startsWith matches only the message prefix naming PatternSyntaxException, leaving the
        // rest of the text free.
        verify(messager, times(2)).printMessage(eq(Diagnostic.Kind.WARNING), startsWith("正则匹配失败:java.util.regex.PatternSyntaxException"));
    }
}
