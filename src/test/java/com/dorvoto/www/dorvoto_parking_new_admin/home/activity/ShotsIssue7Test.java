package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotsIssue7Test extends ServerTestBase {
    private void shot(Activity a, String name) throws Exception {
        for (int i = 0; i < 20; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        View decor = a.getWindow().getDecorView();
        decor.dispatchApplyWindowInsets(new android.view.WindowInsets.Builder().setSystemWindowInsets(android.graphics.Insets.of(0, 24, 0, 0)).build());
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        try (FileOutputStream f = new FileOutputStream("/tmp/i7_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
    }
    static void dump(View v, String ind) {
        int[] loc = new int[2]; v.getLocationInWindow(loc);
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " " + loc[0] + "," + loc[1] + " " + v.getWidth() + "x" + v.getHeight() + " pad" + v.getPaddingTop() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void shots() throws Exception {
        signIn();
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shot(main, "main0");
        main.findViewById(R.id.rb_my_carport).performClick();
        shot(main, "my");
        shot(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), "about");
        shot(Robolectric.buildActivity(FeedbackActivity.class).setup().get(), "feedback");
        shot(Robolectric.buildActivity(PersonInfoActivity.class).setup().get(), "profile");
    }
}
