/*
 * Runs javac over an in-memory User source with processing only, using a processor that registers
 * six type-change method generators, each with one search criterion. It then prints which
 * generator the holder picks for each User field, and for a lookup by name alone. The first
 * registered generator creates the holder and each later one is added to it, so registration order
 * is the order the holder receives them. The labels map turns a returned generator back into
 * readable text.
 */
import com.cn.lp.converter.entity.*;
import com.cn.lp.converter.generator.MethodGenerator;
import com.cn.lp.converter.method.TypeChangeMethodHolder;
import com.cn.lp.converter.processor.ProcessorContext;
import com.squareup.javapoet.TypeName;
import java.net.URI;
import java.util.*;
import java.util.function.Consumer;
import javax.annotation.processing.*;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.*;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import javax.tools.*;

/**
 * 示例：在javac中作为注解处理器调用方法选择
 */
public class Example {

    public static void main(String[] args) {
        String source = "public class User { String userName; long orderId; String password; @Deprecated String legacy; int age; }";
        // The string URI only names the unit; getCharContent hands javac the literal source.
        JavaFileObject user = new SimpleJavaFileObject(URI.create("string:///User.java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return source;
            }
        };
        // Null writer, file manager and listener take javac's defaults; -proc:only runs annotation
        // processing without generating class files.
        JavaCompiler.CompilationTask task = ToolProvider.getSystemJavaCompiler()
                .getTask(null, null, null, Arrays.asList("-proc:only"), null, Arrays.asList(user));
        task.setProcessors(Arrays.asList(new Caller()));
        task.call();
    }

    /**
     * The wildcard makes javac call process in every round, whichever annotations are present.
     */
    @SupportedAnnotationTypes("*")
    static class Caller extends AbstractProcessor {

        /**
         * MethodGenerator does not override equals or hashCode, so generators are keyed by
         * identity.
         */
        private final Map<MethodGenerator, String> names = new HashMap<>();

        private TypeChangeMethodHolder holder;

        @Override
        public SourceVersion getSupportedSourceVersion() {
            return SourceVersion.latestSupported();
        }

        @Override
        public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
            // The final round has no root elements, and the lookup below takes the first one.
            if (roundEnv.processingOver()) {
                return false;
            }
            // Annotation criteria hold TypeMirrors, so Deprecated is resolved through the
            // processing environment.
            TypeMirror deprecated = processingEnv.getElementUtils().getTypeElement("java.lang.Deprecated").asType();
            add("bad pattern (", a -> a.setAssignRegexFieldName(Arrays.asList("(")));
            add("assigned userName", a -> a.setAssignFieldName(Arrays.asList("userName")));
            add("regex Id$", a -> a.setAssignRegexFieldName(Arrays.asList("Id$")));
            add("ignores password", a -> a.setAssignIgnoreFieldName(Arrays.asList("password")));
            add("assigned @Deprecated", a -> a.setAssignAnnotation(Arrays.asList(deprecated)));
            add("common", a -> { });
            ProcessorContext context = new ProcessorContext(processingEnv);
            // Only the first root element is read; here that is User, the sole compilation unit.
            for (VariableElement element : ElementFilter.fieldsIn(roundEnv.getRootElements().iterator().next().getEnclosedElements())) {
                Map<TypeName, ElementAnnotation> annotationMap = new HashMap<>();
                for (AnnotationMirror mirror : element.getAnnotationMirrors()) {
                    // Keys use TypeName.get of the annotation type, matching how
                    // RootElementField's map is keyed; legacy gets one entry, for Deprecated.
                    annotationMap.put(TypeName.get(mirror.getAnnotationType()), new ElementAnnotation(mirror));
                }
                RootElementField field = new RootElementField(element.getSimpleName().toString(), annotationMap);
                // false asks for generators whose assignFromMap flag is off; an empty result
                // prints none.
                System.out.println(field.getName() + " -> " + holder.getMatchFieldMethod(field, false, context).map(names::get).orElse("none"));
            }
            System.out.println("by name -> " + holder.getMatchFieldMethodByName(false).map(names::get).orElse("none"));
            return false;
        }

        /**
         * Each criterion lambda fills a fresh annotation before it is wrapped under the
         * type-change key, so a generator carries exactly one criterion or, for common, none.
         */
        private void add(String name, Consumer<TypeChangeMethodAnnotation> criteria) {
            TypeChangeMethodAnnotation annotation = new TypeChangeMethodAnnotation();
            criteria.accept(annotation);
            MethodGenerator generator = new MethodGenerator(Collections.singletonMap(TypeChangeMethodAnnotation.ANNOTATION_TYPE_NAME, annotation));
            names.put(generator, name);
            if (holder == null) {
                holder = TypeChangeMethodHolder.create(generator);
            } else {
                holder.updateMethod(generator);
            }
        }
    }
}
