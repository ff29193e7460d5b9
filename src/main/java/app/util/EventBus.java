package app.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import g.c0.a.Subscribe;

/**
 * The app's event bus. Pages register themselves (BaseActivity, BaseFragment, WXPayEntryActivity)
 * and post beans such as ModeBean, WebdialogBean or BuswxBean; every public method annotated with
 * {@link Subscribe} whose one parameter accepts the posted event is called with it on the main
 * thread.
 */
public class EventBus {

    private static final String TAG = "EventBus";

    private static final EventBus INSTANCE = new EventBus();

    private final List<Object> subscribers = new ArrayList<>();
    /** The @Subscribe methods of each subscriber class, found once. */
    private final Map<Class<?>, List<Method>> methodCache = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus get() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        if (!isRegistered(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscribers.size() - 1; i >= 0; i--) {
            if (subscribers.get(i) == subscriber) {
                subscribers.remove(i);
            }
        }
    }

    private synchronized boolean isRegistered(Object subscriber) {
        for (Object registered : subscribers) {
            if (registered == subscriber) {
                return true;
            }
        }
        return false;
    }

    /** Delivers the event on the main thread: now when called there, otherwise posted to it. */
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(Object event) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) {
            for (Method method : subscriberMethods(subscriber.getClass())) {
                // A subscriber unregistered by an earlier handler of this event gets nothing more.
                if (method.getParameterTypes()[0].isInstance(event) && isRegistered(subscriber)) {
                    invoke(subscriber, method, event);
                }
            }
        }
    }

    private synchronized List<Method> subscriberMethods(Class<?> type) {
        List<Method> methods = methodCache.get(type);
        if (methods == null) {
            methods = new ArrayList<>();
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                    // The class itself may be non-public (e.g. a nested page class).
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
            methodCache.put(type, methods);
        }
        return methods;
    }

    /** A handler that throws is logged; the other subscribers still get the event. */
    private void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch " + event.getClass().getName() + " to "
                    + subscriber.getClass().getName() + "." + method.getName(), e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Could not dispatch " + event.getClass().getName() + " to "
                    + subscriber.getClass().getName() + "." + method.getName(), e);
        }
    }
}
