// Stand-in for RxBus2's com.threshold.rxbus2.annotation.RxSubscribe (library not served here): marks a one-argument
// subscriber method; RxBus calls it with every posted event its parameter type accepts.
package com.threshold.rxbus2.annotation;

import com.threshold.rxbus2.util.EventThread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxSubscribe {
    EventThread observeOnThread() default EventThread.MAIN;
}
