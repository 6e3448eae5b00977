/*
 * Drives the real-name verification screen from the mine tab against the backend Store, checking
 * what a submission stores and how a stored record's status shapes the form. Each test makes a
 * user, opens the form with open, types with fill, attaches card pictures with photo and taps
 * submit. The Store user's realname map is then read, or is seeded by hand before opening. The
 * tests cover a full submission and the locked form on reopening, then the local checks in order
 * until the server refuses the number, then a record moved from status 1 to status 2.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.FakeImageStore;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Real-name authentication (SHOWREALNAME, UPLOUDIMAGE for both sides of the card, REALNAMECONFIRM). */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthenticationActivityTest {

    private static RealNameAuthenticationActivity open(MineFragment tab) {
        // The form is reached through the tab's rl_real_name row, and Steps.loaded runs before
        // returning so callers assert on the loaded form.
        RealNameAuthenticationActivity form = MineTab.open(tab, R.id.rl_real_name, RealNameAuthenticationActivity.class);
        Steps.loaded();
        return form;
    }

    /** Taps a side of the card and takes a picture for it from the album (or the camera). */
    private static void photo(RealNameAuthenticationActivity form, int side, int source, int picture) {
        Steps.click(form.findViewById(side));
        Steps.dialog().findViewById(source).performClick();
        // picture indexes the files made earlier by FakeImageStore.pictures, so each test calls
        // pictures first with enough files; here index 0 always goes to the front side and index 1
        // to the reverse.
        FakeImageStore.pick(form, picture);
        Steps.loaded();
    }

    /**
     * Both fields are set directly on the EditTexts; passing an empty string clears a field, which
     * is how the second test reaches the number check.
     */
    private static void fill(RealNameAuthenticationActivity form, String name, String number) {
        ((EditText) form.findViewById(R.id.et_real_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_identity_card)).setText(number);
    }

    private static void submit(RealNameAuthenticationActivity form) {
        Steps.click(form.findViewById(R.id.tv_submit));
        // A short settle is enough for a local refusal toast; tests that expect a server answer
        // wait again with waitFor.
        AppDriver.settle(300);
    }

    @Test
    public void bothSidesAndTheNumberGoForReviewAndTheFormLocks() throws Exception {
        Store.User me = AppDriver.store().addUser("宋佳", 0, "郑州市");
        // The two files' bytes are later compared with what the backend stored for each side.
        List<File> pictures = FakeImageStore.pictures(2);
        MineFragment tab = MineTab.start(me);
        RealNameAuthenticationActivity form = open(tab);
        fill(form, "宋佳", "41010219900101123X");
        photo(form, R.id.riv_identity_front, R.id.tv_mobile_photo, 0);
        photo(form, R.id.riv_identify_reverse, R.id.tv_mobile_take, 1);
        submit(form);
        AppDriver.waitFor("the screen to close", form::isFinishing, 10000);
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("宋佳", me.realname.get("name"));
        assertEquals("41010219900101123X", me.realname.get("idcard_no"));
        // A fresh submission is stored with status 0, which the reopened form shows as 审核中; the
        // third test shows 1 as 审核已通过 and 2 as 审核失败.
        assertEquals(0, ((Number) me.realname.get("status")).intValue());
        // The stored idcard_front value is fetched with AppDriver.download, and byte equality
        // shows the picked file reached the backend unchanged.
        assertArrayEquals(Files.readAllBytes(pictures.get(0).toPath()), AppDriver.download((String) me.realname.get("idcard_front")));
        assertArrayEquals(Files.readAllBytes(pictures.get(1).toPath()), AppDriver.download((String) me.realname.get("idcard_reverse")));

        // Going back to MainActivity lets the tab reload, which is what turns tv_cer_status to
        // 审核中.
        AppDriver.back(form, (MainActivity) tab.getActivity());
        AppDriver.waitFor("审核中 on the tab", () -> "审核中".equals(Steps.text(tab.getView(), R.id.tv_cer_status)), 10000);
        RealNameAuthenticationActivity again = open(tab);
        assertEquals("审核中", Steps.text(again, R.id.tv_status));
        assertEquals("41010219900101123X", Steps.text(again, R.id.et_identity_card));
        assertFalse(again.findViewById(R.id.et_real_name).isEnabled());
        assertFalse(again.findViewById(R.id.riv_identity_front).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void eachMissingOrWrongFieldIsRefused() throws Exception {
        Store.User me = AppDriver.store().addUser("宋远", 1, "郑州市");
        FakeImageStore.pictures(2);
        RealNameAuthenticationActivity form = open(MineTab.start(me));
        // The checks run name first, then number, then both pictures, so each submit here stops at
        // the first gap: an empty form gives the name message.
        submit(form);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        fill(form, "宋远", "");
        submit(form);
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        fill(form, "宋远", "12345");
        // Only the front is attached, so with a name and a number the picture check is the one
        // that refuses.
        photo(form, R.id.riv_identity_front, R.id.tv_mobile_photo, 0);
        submit(form);
        assertEquals("请上传身份证正反面", ShadowToast.getTextOfLatestToast());
        photo(form, R.id.riv_identify_reverse, R.id.tv_mobile_photo, 1);
        submit(form);
        // 12345 passes every local check and is refused only by the server, so the form stays open
        // and no record is stored.
        AppDriver.waitFor("the server's refusal", () -> "身份证号格式错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(form.isFinishing());
        assertNull(me.realname);
    }

    @Test
    public void aPassedReviewLocksTheFormAndAFailedOneOpensItAgain() {
        Store.User me = AppDriver.store().addUser("宋然", 0, "郑州市");
        Map<String, Object> record = new HashMap<>();
        record.put("name", "宋然");
        record.put("idcard_no", "410102199001011234");
        // Empty picture paths keep the seeded record free of uploads; only the status and text
        // fields matter here.
        record.put("idcard_front", "");
        record.put("idcard_reverse", "");
        record.put("status", 1);
        me.realname = record;
        MineFragment tab = MineTab.start(me);
        RealNameAuthenticationActivity passed = open(tab);
        assertEquals("审核已通过", Steps.text(passed, R.id.tv_status));
        assertFalse(passed.findViewById(R.id.et_identity_card).isEnabled());
        assertEquals(View.GONE, passed.findViewById(R.id.tv_submit).getVisibility());

        // The status changes in the Store only; reopening the form from the same tab reads it
        // again.
        AppDriver.store().setRealNameStatus(me.id, 2);
        RealNameAuthenticationActivity failed = open(tab);
        assertEquals("审核失败", Steps.text(failed, R.id.tv_status));
        assertEquals("宋然", Steps.text(failed, R.id.et_real_name));
        assertTrue(failed.findViewById(R.id.et_identity_card).isEnabled());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.tv_submit).getVisibility());
        // the earlier pictures are only shown: both sides must be sent again
        submit(failed);
        assertEquals("请上传身份证正反面", ShadowToast.getTextOfLatestToast());
    }
}
