/*
 * start() starts the order server and sets OrderApi.SERVER_PROPERTY before any activity exists,
 * then builds an explicit intent carrying the property-given extras. It drives the activity to
 * resumed and idles the main looper. After that it walks the decor view with printTexts and draws
 * it into a bitmap, so what is printed and saved is the state after queued start-up work has run.
 */
package com.ck.location.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import net.OrderApi;
import orderserver.OrderServer;

/**
 * The app's start under Robolectric: runs the launcher activity, or the one named by -Dactivity
 * with the extras given as -Dint.NAME=1 and -Dstr.NAME=text, to resumed; prints the texts on
 * screen and saves the window as target/screen.png. The order server stand-in runs on 127.0.0.1
 * meanwhile, and the app's setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // The property is set before the activity is built, so requests made while it starts go to
        // this server.
        OrderServer server = OrderServer.start();
        System.setProperty(OrderApi.SERVER_PROPERTY, server.url());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // -Dactivity wins; otherwise the launch intent is used only for its class name.
        String name = System.getProperty("activity", intent.getComponent().getClassName());
        // A fresh explicit intent carries only the extras added below, not the launch intent's
        // action or categories.
        intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        for (Map.Entry<Object, Object> property : System.getProperties().entrySet()) {
            String key = property.getKey().toString();
            // "int." and "str." are both 4 characters long, so substring(4) leaves NAME;
            // -Dint.staticH5Type=1 puts the int extra staticH5Type=1. A value that is not an
            // integer makes parseInt throw and fails the run.
            if (key.startsWith("int.")) {
                intent.putExtra(key.substring(4), Integer.parseInt(property.getValue().toString()));
            } else if (key.startsWith("str.")) {
                intent.putExtra(key.substring(4), property.getValue().toString());
            }
        }
        // Class.forName returns Class<?>, hence the unchecked cast to Class<Activity>.
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
        // Lets work that the activity queued on the main looper during start-up run before texts
        // are read and the window is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        System.out.println("Screen " + name + ":");
        printTexts(window);
        // createBitmap rejects a zero width or height, so a window that was never measured still
        // yields a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist in the
        // working directory.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE skips its whole subtree. Empty TextViews print nothing, and
        // children are visited depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
