/*
 * Runs a single Robolectric test with native graphics, so drawing the decor view puts real pixels
 * into the bitmap. The server runs for the whole test and is stopped in the finally block, even if
 * building, drawing or writing fails.
 */
package com.jallaren.erp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallaren.erp.activity.LoginActivity;
import com.jallaren.erp.server.ErpServer;
import com.welnodex.common.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the web API stand-in, the server address pointed at it, the launcher
 * (LoginActivity). Prints the texts of the first screen and writes a picture of it to start.png in the
 * build folder. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ErpServer server = new ErpServer();
        try {
            PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "preference_ip_address", server.getAddress());
            System.out.println("Web API stand-in: http://" + server.getAddress());
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Running the queued main-looper work lets layout finish so the decor has a size
            // before drawing; with a width or height of zero, createBitmap throws
            // IllegalArgumentException.
            shadowOf(Looper.getMainLooper()).idle();
            View decor = activity.getWindow().getDecorView();
            printTexts(decor);

            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // Goes two levels up from the seed.json file, which is the parent of the folder that
            // holds it.
            File buildDir = new File(StartApp.class.getResource("/seed.json").toURI()).getParentFile().getParentFile();
            File png = new File(buildDir, "start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + png);
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first. A visible TextView, which includes Button and EditText
     * subclasses, prints its text, or its hint in brackets when the text is empty. Visibility is
     * checked only on the view itself, so children of a hidden group are still visited.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView textView = (TextView) view;
            System.out.println(textView.getText().length() > 0 ? textView.getText() : "[" + textView.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
