package app.mvp.base;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Builds a stand-in view for a presenter whose view is already detached, so late callbacks land
 * on an object that does nothing instead of on null.
 */
public class ViewInstanceFactory {

    /**
     * An interface gets a proxy whose methods do nothing and return 0, false or null; a class is
     * built through its no-argument constructor. Returns null when neither works.
     */
    public static Object newInstance(Class<?> viewClass) {
        if (viewClass == null) {
            return null;
        }
        if (viewClass.isInterface()) {
            return Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[]{viewClass}, new EmptyHandler());
        }
        try {
            return viewClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static final class EmptyHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "toString":
                        return "empty view " + proxy.getClass().getInterfaces()[0].getName();
                    default:
                        return null;
                }
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            if (type == short.class) return (short) 0;
            if (type == byte.class) return (byte) 0;
            if (type == char.class) return (char) 0;
            return null;
        }
    }
}
