/*
 * Checks the feedback screen against the stub server. It covers the character counter, the checks
 * on empty and overlong text, what a submission sends, and the toasts on refusal or failure. open
 * builds the screen with text in the field, submit taps send and runs the main looper, and
 * server.feedback() lists what the server received.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends ServerTestBase {

    @Test
    public void feedbackReachesTheServerAndTheThanksClosesTheScreen() throws Exception {
        signIn();
        final Activity feedback = open("出口道闸抬杆太慢");
        // The counter shows the text length against the 200 limit, so 8 characters give 8/200.
        assertEquals("8/200", text(feedback, R.id.tv_math));
        feedback.findViewById(R.id.tv_submit).performClick();
        // The field is cleared once the submission succeeds, which marks the reply as handled.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(feedback, R.id.et_proposal).isEmpty();
            }
        });
        Map<String, String> sent = server.feedback().get(0);
        assertEquals("出口道闸抬杆太慢", sent.get("content"));
        // type and appType are fixed values, and mobile comes from the sign-in.
        assertEquals("2", sent.get("type"));
        assertEquals("1", sent.get("appType"));
        assertEquals("13800000001", sent.get("mobile"));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("我们已经收到您的意见反馈，谢谢！", ((TextView) thanks.findViewById(R.id.msg)).getText().toString());
        // Confirming the thanks dialog closes the screen.
        thanks.findViewById(R.id.sure).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyAndOverLongTextsAreRefusedTwoHundredIsSent() throws Exception {
        signIn();
        // Spaces alone count as empty, so nothing is sent and a toast asks for text.
        Activity feedback = open("   ");
        submit(feedback);
        assertEquals("请输入反馈建议", ShadowToast.getTextOfLatestToast());

        // This is 201 characters plus a space at each end. The counter counts all 203 and turns
        // red, and the trimmed 201 are still over the limit.
        String over = " " + repeat(201) + " ";
        ((EditText) feedback.findViewById(R.id.et_proposal)).setText(over);
        TextView counter = (TextView) feedback.findViewById(R.id.tv_math);
        assertEquals("203/200", counter.getText().toString());
        assertEquals(feedback.getResources().getColor(R.color.red_notice), counter.getCurrentTextColor());
        // Clearing toasts lets the next assertion see only the toast from this submit.
        ShadowToast.reset();
        submit(feedback);
        assertEquals("内容要求200字以内", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_proposal)).setText(repeat(200));
        assertEquals(feedback.getResources().getColor(R.color.gray), counter.getCurrentTextColor());
        submit(feedback);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.feedback().isEmpty();
            }
        });
        // Only this submit reached the server; the refused ones sent nothing.
        assertEquals(1, server.feedback().size());
        assertEquals(repeat(200), server.feedback().get(0).get("content"));
    }

    @Test
    public void refusalAndFailureToastSubmitFailed() throws Exception {
        // With no one signed in the server refuses the submission, and the text stays in the
        // field.
        Activity unknown = open("没有登录的反馈");
        submit(unknown);
        waitForToast("提交失败");
        assertEquals("没有登录的反馈", text(unknown, R.id.et_proposal));

        signIn();
        // After sign-in the server is stopped, so the request fails and shows the same toast.
        serverDown();
        ShadowToast.reset();
        submit(open("服务器不在时的反馈"));
        waitForToast("提交失败");
    }

    private static Activity open(String content) {
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_proposal)).setText(content);
        return feedback;
    }

    private static void submit(Activity feedback) {
        feedback.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Alternates a CJK character and a Latin letter so the limit is checked on characters; for
     * example, repeat(3) is 好a好.
     */
    private static String repeat(int n) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < n; i++) {
            text.append(i % 2 == 0 ? '好' : 'a');
        }
        return text.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
