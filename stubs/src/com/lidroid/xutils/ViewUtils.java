// Stand-in for xUtils 2's ViewUtils: a small replacement written from this app's callers.
// Fills @ViewInject fields with found views and sets @OnClick methods as click listeners, over
// the handler's class and its app superclasses (base classes first, so a subclass wins).
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ViewUtils {
    private interface Finder {
        View find(int id);
    }

    private ViewUtils() {
    }

    public static void inject(Activity activity) {
        bind(activity, activity::findViewById);
    }

    public static void inject(View view) {
        bind(view, view::findViewById);
    }

    public static void inject(Object handler, View root) {
        bind(handler, root::findViewById);
    }

    private static void bind(Object handler, Finder finder) {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = handler.getClass(); c != null; c = c.getSuperclass()) {
            String n = c.getName();
            if (n.startsWith("android.") || n.startsWith("androidx.") || n.startsWith("java.")) break;
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                ViewInject vi = f.getAnnotation(ViewInject.class);
                if (vi == null) continue;
                View v = finder.find(vi.value());
                if (v == null) continue;
                if (!f.getType().isInstance(v)) {
                    Log.w("ViewUtils", c.getName() + "." + f.getName() + " cannot hold " + v.getClass().getName());
                    continue;
                }
                try {
                    f.setAccessible(true);
                    f.set(handler, v);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
            for (Method m : c.getDeclaredMethods()) {
                OnClick oc = m.getAnnotation(OnClick.class);
                if (oc == null) continue;
                m.setAccessible(true);
                View.OnClickListener l = v -> call(m, handler, v);
                for (int id : oc.value()) {
                    View v = finder.find(id);
                    if (v != null) v.setOnClickListener(l);
                }
            }
        }
    }

    private static void call(Method m, Object handler, View v) {
        try {
            if (m.getParameterTypes().length == 0) m.invoke(handler);
            else m.invoke(handler, v);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
