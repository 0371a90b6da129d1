// Stand-in for the com.wt.weiutils activity stack: remembers open activities so they can be
// finished by instance, by class or all at once.
package com.wt.weiutils.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static AppManager instance;
    private final List<Activity> stack = new ArrayList<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) instance = new AppManager();
        return instance;
    }

    public void addActivity(Activity a) {
        if (!stack.contains(a)) stack.add(a);
    }

    /** Removes the activity and finishes it unless it is already finishing or destroyed. */
    public void finishActivity(Activity a) {
        if (a == null) return;
        stack.remove(a);
        if (!a.isFinishing() && !a.isDestroyed()) a.finish();
    }

    public void finishActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(stack)) if (a.getClass() == cls) finishActivity(a);
    }

    public void finishAllActivity() {
        for (Activity a : new ArrayList<>(stack)) finishActivity(a);
    }
}
