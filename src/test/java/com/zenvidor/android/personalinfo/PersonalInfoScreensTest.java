package com.zenvidor.android.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.garlavio.p2p.main.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import support.Host;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoScreensTest {
    @Before
    public void setUp() {
        Host.pointAtServer();
    }

    @After
    public void tearDown() {
        Host.finish();
    }

    private EditNickNameActivity editor(String nikeName) {
        return Host.start(EditNickNameActivity.class, new Intent().putExtra("nikeName", nikeName));
    }

    /**
     * Host.settle runs the main looper until no OkHttp call is running or queued, so the toast
     * read next is the one for this save's reply.
     */
    private String save(EditNickNameActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.activity_edit_nickname_edit_name)).setText(name);
        activity.findViewById(R.id.activity_edit_nickname_save).performClick();
        Host.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * POSTs with the token as the ut query parameter, which the server reads like any form field,
     * then reads data.userInfo.nickname; a token the server does not know gets a reply without
     * data.
     */
    private static String nicknameOnServer(String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Host.server().baseUrl() + "/ouser-web/mobileLogin/info?ut=" + token).openConnection();
        connection.setRequestMethod("POST");
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("userInfo").get("nickname").getAsString();
        }
    }

    @Test
    public void aValidNicknameIsSavedAndTheScreenCloses() throws Exception {
        Host.signIn("tok-bob", "13800000002");
        EditNickNameActivity activity = editor("Bobby");
        assertEquals("Bobby", ((EditText) activity.findViewById(R.id.activity_edit_nickname_edit_name)).getText().toString());
        assertEquals("编辑昵称", ((android.widget.TextView) activity.findViewById(com.garlavio.home.R.id.tv_name)).getText().toString());
        assertEquals(activity.getString(com.garlavio.p2p.R.string.save_success), save(activity, "小鲍比的新名字"));
        assertTrue(activity.isFinishing());
        assertEquals("小鲍比的新名字", nicknameOnServer("tok-bob"));
    }

    @Test
    public void nicknameBoundsAreCheckedBeforeAnyRequest() {
        Host.signIn("tok-bob", "13800000002");
        EditNickNameActivity activity = editor(null);
        // Lengths 0, 3 and 21 are refused and the screen stays open; 4 and 20, the edges of the
        // 4-20 range, are saved.
        assertEquals("请输入昵称", save(activity, ""));
        assertEquals("请输入4-20个字符", save(activity, "abc"));
        assertEquals("请输入4-20个字符", save(activity, "abcdefghijabcdefghijk"));
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(com.garlavio.p2p.R.string.save_success), save(activity, "abcd"));
        // The 4-character save closed the first screen, so the 20-character case needs a new
        // editor.
        assertEquals(activity.getString(com.garlavio.p2p.R.string.save_success), save(editor(null), "abcdefghijabcdefghij"));
    }

    @Test
    public void aServerFailureIsToastedAndTheScreenStays() {
        // Without signIn the save carries no token the server knows, so updateUserInfo answers
        // code 99 with 请先登录 and the screen toasts it; the 11-character name passes the length
        // check first.
        EditNickNameActivity activity = editor("");
        assertEquals("请先登录", save(activity, "nobody here"));
        assertFalse(activity.isFinishing());
        activity.findViewById(com.garlavio.home.R.id.rl_big_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theChangeNumberRowGoesToItsRoute() {
        // The click should start an activity whose data is the route URI, taken from the
        // application's record of started activities.
        DsChangePhoneNumerAcitivty activity = Host.start(DsChangePhoneNumerAcitivty.class, null);
        activity.findViewById(R.id.activity_change_phone_ll_change_number).performClick();
        assertEquals("prodcf://dschangephone", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
