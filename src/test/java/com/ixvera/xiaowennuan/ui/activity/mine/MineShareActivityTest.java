/*
 * Drives the invite-share screen from end to end. Two friends first sign up through the backend
 * with the inviter's invite code. The test then opens the share screen from the mine tab, waits
 * for the poster and the friend list to fill in, saves the poster and taps share. The saved file
 * is checked against the size of the on-screen poster layout. The share step is judged only by the
 * WeChat SDK's log and by no activity being started.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.config.SystemDir;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The invite poster, saved as a PNG and shared to WeChat, and the list of invited friends. */
@RunWith(RobolectricTestRunner.class)
public class MineShareActivityTest {

    /** A friend signs up (IMPROVEMENTOFPERSONALDATA) with the invite code. */
    private static void signUp(String nick, String inviteCode) {
        // Sends the profile-completion request with no signed-in user; the openid is "openid-"
        // plus the nickname, so each distinct nickname makes a distinct account, and invite_code
        // links it to the inviter.
        Peers.call(null, NetUrlUtils.IMPROVEMENTOFPERSONALDATA, "openid", "openid-" + nick, "user_nickname", nick, "gender", "0", "age", "24",
                "height", "165", "weight", "50", "type", "1", "register_id", "", "invite_code", inviteCode);
    }

    @Test
    public void thePosterCarriesTheInviteCodeAndIsSavedAndShared() throws Exception {
        Store.User me = AppDriver.store().addUser("邀请人", 1, "郑州市");
        // Appending the inviter's id makes each friend's nickname, and so its openid, specific to
        // this inviter.
        signUp("朋友一" + me.id, me.invite_code);
        signUp("朋友二" + me.id, me.invite_code);
        MineShareActivity share = MineTab.open(MineTab.start(me), R.id.iv_mine_go_share, MineShareActivity.class);
        TextView code = share.findViewById(R.id.tv_code);
        AppDriver.waitFor("the poster", () -> code.getText().length() > 0, 5000);
        assertEquals(me.invite_code, code.getText().toString());
        assertEquals("邀请人", Steps.text(share, R.id.tv_nickname));
        RecyclerView friends = share.findViewById(R.id.recyclerView);
        // Two sign-ups must give exactly two rows, and the first row shows the reward text "+10
        // 朵玫瑰".
        AppDriver.waitFor("the invited friends", () -> Steps.rows(friends) == 2, 5000);
        assertEquals("+10 朵玫瑰", Steps.text(Steps.row(friends, 0), R.id.tv_roles_num));

        click(share.findViewById(R.id.tv_save));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Exactly one PNG is expected in the image directory, so the save must write a single
        // file.
        File[] saved = new File(SystemDir.DIR_IMAGE).listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        Bitmap poster = BitmapFactory.decodeFile(saved[0].getPath());
        View layout = share.findViewById(R.id.rly_layout);
        // Matching the bitmap's width and height to the rly_layout view shows the saved poster was
        // drawn at that layout's size.
        assertEquals(layout.getWidth(), poster.getWidth());
        assertEquals(layout.getHeight(), poster.getHeight());

        // the image message reaches the WeChat SDK, which sends nothing: the WeChat app is missing
        click(share.findViewById(R.id.tv_share));
        // The flag ORs over every log line under the SDK's tag, so a single line starting with
        // "sendReq failed" is enough to pass.
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            refused |= item.msg.startsWith("sendReq failed");
        }
        assertTrue(refused);
        // The share tap must not launch any activity.
        assertNull(AppDriver.nextStarted());
    }
}
