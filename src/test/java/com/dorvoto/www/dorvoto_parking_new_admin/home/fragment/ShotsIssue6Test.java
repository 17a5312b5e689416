package com.dorvoto.www.dorvoto_parking_new_admin.home.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;
import com.dorvoto.www.dorvoto_parking_new_admin.home.activity.NewMainActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.finance.activity.NewFinanceActivity;
import com.dorvoto.www.dorvoto_parking_new_admin.finance.activity.NewDataCenterActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotsIssue6Test extends ServerTestBase {
    private void shot(Activity a, String name) throws Exception {
        for (int i = 0; i < 20; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        try (FileOutputStream f = new FileOutputStream("/tmp/i6_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
        System.out.println("SHOT " + name + " toast=" + ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void shots() throws Exception {
        signIn();
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null) d.dismiss();
        shot(main, "main");
        main.findViewById(R.id.rb_my_cw).performClick();
        shot(main, "finance");
        main.findViewById(R.id.rb_my_sj).performClick();
        shot(main, "data");
        shot(Robolectric.buildActivity(NewFinanceActivity.class).setup().get(), "finact");
        shot(Robolectric.buildActivity(NewDataCenterActivity.class).setup().get(), "dataact");
    }
}
