package com.pritania;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.activity.LauncherActivity;
import com.pritania.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): stand-in server, LauncherActivity, splash ad, MainActivity; prints the main
 * screen and saves it as target/main.png. Not named like a test, so the suite leaves it alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server and the news.host property must be in place before any activity reads Res.
        TestApp.start();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // idleFor moves Robolectric's clock forward, so runnables the launcher posted with a delay
        // of up to four seconds run now.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        // If the launcher started nothing, next is null and the next line throws.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("LauncherActivity finished: " + launcher.isFinishing() + ", next: " + next.getComponent().getClassName());

        // Building MainActivity from the launcher's Intent passes along any extras it set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        // Waits until tabPic's first child has children of its own, meaning the server's answer
        // has been bound.
        TestApp.waitFor(() -> ((ViewGroup) root.findViewById(R.id.tabPic)).getChildCount() > 0
                && ((ViewGroup) ((ViewGroup) root.findViewById(R.id.tabPic)).getChildAt(0)).getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        System.out.println("MainActivity shows:");
        print(root, "  ");

        // The decor view is measured and laid out at the bitmap's size so draw() paints the same
        // 1080x1920 area.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Throws FileNotFoundException if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/main.png");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with all of its children. The indent is
        // passed unchanged, so the output stays flat.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
