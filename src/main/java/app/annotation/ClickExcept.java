/*
 * Runtime-visible marker for methods, carrying an integer userDefine value that defaults to zero.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClickExcept {

    int userDefine() default 0;
}
