// Stand-in for RxBus2's com.threshold.rxbus2.RxBus (library not served here): event bus that calls the @RxSubscribe
// methods of registered objects whose parameter type accepts the event. Delivery is posted to the main thread
// (EventThread.MAIN) or made at once (CURRENT). postSticky also keeps the latest event of its class and hands it to
// matching subscribers when they register.
package com.threshold.rxbus2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RxBus {
    private static volatile RxBus defaultBus;
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private final Map<Class<?>, Object> stickyEvents = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        if (defaultBus == null) {
            synchronized (RxBus.class) {
                if (defaultBus == null) defaultBus = new RxBus();
            }
        }
        return defaultBus;
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(RxSubscribe.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        List<Object> sticky;
        synchronized (this) {
            if (subscribers.containsKey(subscriber)) return;
            subscribers.put(subscriber, methods);
            sticky = new ArrayList<>(stickyEvents.values());
        }
        for (Object event : sticky) deliver(subscriber, methods, event);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> e : targets) deliver(e.getKey(), e.getValue(), event);
    }

    public void postSticky(Object event) {
        synchronized (this) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    private void deliver(final Object subscriber, List<Method> methods, final Object event) {
        for (final Method m : methods) {
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            Runnable call = () -> {
                synchronized (RxBus.this) {
                    if (!subscribers.containsKey(subscriber)) return; // unregistered meanwhile
                }
                try {
                    m.invoke(subscriber, event);
                } catch (InvocationTargetException ex) {
                    Throwable cause = ex.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException ex) {
                    Log.e("RxBus", "cannot call " + m, ex);
                }
            };
            if (m.getAnnotation(RxSubscribe.class).observeOnThread() == EventThread.MAIN) mainHandler.post(call);
            else call.run();
        }
    }
}
