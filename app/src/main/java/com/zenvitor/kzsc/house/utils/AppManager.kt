/*
 * Keeps a process-wide stack of activities behind a lazily created singleton, so that all tracked
 * activities can be finished at once. An activity is tracked only after addActivity, and
 * removeActivity finishes and drops every tracked one.
 */
package com.zenvitor.kzsc.house.utils

import android.app.Activity
import java.util.Stack

class AppManager private constructor() {
    var activityStack: Stack<Activity>? = null

    /**
     * The stack is created on the first add, so before any add removeActivity does nothing.
     */
    fun addActivity(activity: Activity) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        activityStack?.add(activity)
    }

    fun removeActivity() {
        // iterate over a copy so removing from the stack is safe
        activityStack?.toList()?.forEach {
            activityStack?.remove(it)
            it.finish()
        }
    }

    companion object {
        private var instance: AppManager? = null

        @Synchronized
        fun getAppManager(): AppManager {
            if (instance == null) {
                instance = AppManager()
            }
            return instance ?: throw NullPointerException()
        }
    }
}
