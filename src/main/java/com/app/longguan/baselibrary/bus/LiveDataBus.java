/*
 * A process-wide map from string keys to MutableLiveData, so every caller of with that uses the
 * same key shares one channel to post and observe.
 */
package com.app.longguan.baselibrary.bus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于 LiveData 的事件总线，同一个 key 对应同一个 MutableLiveData
 */
public class LiveDataBus {

    private static final LiveDataBus mInstance = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> mBus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return mInstance;
    }

    /**
     * type only fixes the returned generic type; a key first requested with one class and later
     * with another returns the same instance, and a value of the wrong type shows up as a
     * ClassCastException in the observer. synchronized stops two first calls for a key from
     * creating two LiveData.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        MutableLiveData<Object> liveData = mBus.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            mBus.put(key, liveData);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) liveData;
    }
}
