package com.alnonia.alnonia.start;

import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric's EGL14 answers eglGetCurrentDisplay with null; a device with no EGL context current
 * answers EGL_NO_DISPLAY (handle 0), which the live camera's surface provider logs.
 */
@Implements(EGL14.class)
public class ShadowCurrentEGL14 extends ShadowEGL14 {

    @Implementation
    protected static EGLDisplay eglGetCurrentDisplay() {
        return ReflectionHelpers.callConstructor(EGLDisplay.class, ClassParameter.from(long.class, 0L));
    }
}
