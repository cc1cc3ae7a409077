/*
 * Routes values between parts of the app by string key. Each key gets one MutableLiveData in a
 * shared static map, created on the first observe or post. Observers bound to a lifecycle receive
 * what is posted under the same key.
 */
package com.obraren.tool.core.bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件总线：每个 key 一个 LiveData，观察者随生命周期自动解绑
 */
public class BusManager {

    private static final Map<String, MutableLiveData<Object>> BUS = new HashMap<>();

    /**
     * Synchronized because post may run on any thread while observe runs on the main thread, and a
     * plain HashMap is not thread-safe.
     */
    private static synchronized MutableLiveData<Object> get(String key) {
        MutableLiveData<Object> liveData = BUS.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            BUS.put(key, liveData);
        }
        return liveData;
    }

    /**
     * The cast is unchecked, so a value of another type posted under the key fails with a
     * ClassCastException when it is delivered.
     */
    @SuppressWarnings("unchecked")
    public static <T> void observe(String key, LifecycleOwner owner, Observer<T> observer) {
        get(key).observe(owner, (Observer<Object>) observer);
    }

    /**
     * 发送事件，可在任意线程调用，观察者在主线程收到
     */
    public static void post(String key, Object value) {
        get(key).postValue(value);
    }
}
