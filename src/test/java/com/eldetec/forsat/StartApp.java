/*
 * Starts the app the way its users do, from LoginActivity, in Robolectric with native graphics. It
 * then lays the window out at the configured screen size, saves a PNG of it and prints the visible
 * texts. main runs this single test through JUnitCore, prints each failure's trace and exits with
 * 0 on success or 1 otherwise, so the class can run as a plain program.
 */
package com.eldetec.forsat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldetec.forsat.Activites.LoginActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the app as its users start it, from LoginActivity, against the backend
 * stand-in; writes target/screen.png and prints the texts on screen.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    public static void main(String[] args) {
        // Set before the run begins, because Robolectric reads it when it sets up the test
        // environment.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity activity = start(LoginActivity.class, null);
        later(1000);
        View screen = activity.getWindow().getDecorView();
        // 720 × 1280 pixels is the 360 × 640 dp of the @Config qualifiers times xhdpi's factor of
        // 2, so the picture matches the configured screen.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist in the
        // working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Backend stand-in: " + backend.baseUrl() + "\nScreen written to target/screen.png; texts on screen:");
        print(screen);
    }

    /**
     * Walks the view tree depth first and skips an invisible or gone view together with all its
     * children. An empty TextView, such as an unfilled input, prints its hint in brackets instead.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
