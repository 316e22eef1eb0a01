package com.zenvitor.kzsc;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (build-support/start.sh), not a test (surefire's name patterns leave it out): the app
 * booted from its launcher against the server that kzsc.baseUrl names, on as far as a new user
 * goes (privacy agreed, guide passed); prints the activity reached and leaves
 * app/target/start.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Driver app = new Driver();
        app.launchToTabs();
        Driver.settle(3000);
        File png = app.screenshot(new File("target/start.png"));
        System.out.println("START reached " + app.top().getClass().getName() + ", screenshot " + png.getAbsolutePath());
    }
}
