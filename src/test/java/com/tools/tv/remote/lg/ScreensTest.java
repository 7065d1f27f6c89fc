package com.tools.tv.remote.lg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import standin.IrEmitter;

/** Jobs 1 to 3 and 12: the screens around the remotes, and the ad slots. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void registerIrEmitter() {
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, new IrEmitter());
    }

    /** Job 1; also the README's start command: the app starts and its start screen opens. */
    @Test
    public void splashOpensStartAfterThreeSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DataHolder);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, next).setup();
    }
}
