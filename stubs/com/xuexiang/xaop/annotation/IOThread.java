/* Stand-in for XAOP's @IOThread (not served on Maven Central): marker only, no weaving, so the method runs on the caller's thread. */
package com.xuexiang.xaop.annotation;

import com.xuexiang.xaop.enums.ThreadType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface IOThread {
    ThreadType value() default ThreadType.Single;
}
