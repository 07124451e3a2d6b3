/*
 * Process-wide registry with one eagerly created instance, listing live activities so that
 * finishActivitiesWithoutTarget can close all but one kind.
 */
package com.norsarix.library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in the order they were created (MBaseActivity adds and removes itself).
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager get() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry; an activity not in the list is ignored.
        activities.remove(activity);
    }

    /**
     * Finishes every open activity that is not of the class cls.
     */
    public void finishActivitiesWithoutTarget(Class<?> cls) {
        // Iterates a copy, so removals from the list during the loop cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class comparison: a subclass of cls is finished too.
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }
}
