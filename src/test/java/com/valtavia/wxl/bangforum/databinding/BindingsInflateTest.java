/*
 * Finds every generated binding class by listing the directory its class files lie in. It inflates
 * each one's layout through its static inflate(LayoutInflater) and checks that a root comes back.
 * Failures are collected rather than thrown, so one run names every broken layout with its cause.
 */
package com.valtavia.wxl.bangforum.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.valtavia.wxl.bangforum.AppTestCase;
import com.valtavia.wxl.bangforum.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Every layout holds the views that its binding class looks up, of the types it expects. */
public class BindingsInflateTest extends AppTestCase {

    @Test
    public void everyBindingInflatesUnderTheAppTheme() throws Exception {
        // AppTheme is applied so that theme attributes used in the layouts resolve as they do in
        // the app.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Needs the binding classes as files on disk, as on the unit-test classpath. The class's
        // own resource URL gives their directory.
        File dir = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI()).getParentFile();
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String file : dir.list()) {
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            count++;
            Class<?> binding = Class.forName(ActivityMainBinding.class.getPackage().getName() + "." + file.replace(".class", ""));
            Method inflate = binding.getMethod("inflate", LayoutInflater.class);
            try {
                Object bound = inflate.invoke(null, inflater);
                assertNotNull(binding.getMethod("getRoot").invoke(bound));
            } catch (Exception e) {
                // Reflection wraps an inflation error in InvocationTargetException, so its cause
                // carries the real message.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failed.add(binding.getSimpleName() + ": " + cause);
            }
        }
        // The count is fixed at 156, so adding or removing a layout means changing it here too.
        assertEquals(156, count);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
