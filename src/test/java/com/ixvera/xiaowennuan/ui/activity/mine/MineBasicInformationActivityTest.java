/*
 * Drives the basic-information screen through the app's UI and checks what the backend store
 * records afterwards. Each test reaches the screen through openBasicInfo, which goes from the mine
 * tab to the profile screen, taps the basic-information row and waits until the stored nickname is
 * on screen. Text dialogs are filled through type, and picker wheels through Steps.wheels. The
 * title-bar save either finishes the screen with a success toast or keeps it open with a refusal
 * toast.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.FakeImageStore;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

/** Basic information (MineBasicInformationActivity: its pickers, the avatar upload, CHANGEBACIINFO). */
@RunWith(RobolectricTestRunner.class)
public class MineBasicInformationActivityTest {

    /**
     * Returns only after the nickname label equals the stored nickname, so no test edits a screen
     * whose record has not arrived yet.
     */
    private static MineBasicInformationActivity openBasicInfo(Store.User me) {
        MineInfoActivity info = MineTab.open(MineTab.start(me), R.id.tv_mine_info, MineInfoActivity.class);
        info.findViewById(R.id.rl_baci_info).performClick();
        MineBasicInformationActivity basic = AppDriver.next(MineBasicInformationActivity.class, 10000);
        AppDriver.waitFor("my record", () -> me.nickname.equals(Steps.text(basic, R.id.tv_nickname)), 10000);
        return basic;
    }

    /**
     * Steps.dialog() gives whichever dialog is showing at the time of the call, so a lookup made
     * after a new dialog opens finds that dialog's views.
     */
    private static View dialogRoot() {
        return Steps.dialog().getWindow().getDecorView();
    }

    /** Types into the dialog's text field and presses its button. */
    private static void type(String text, String button) {
        // Only the first EditText is filled, so this helper fits dialogs with a single text field.
        Steps.first(dialogRoot(), EditText.class).setText(text);
        Steps.tap(dialogRoot(), button);
    }

    @Test
    public void everyFieldIsPickedOrTypedAndSaved() throws Exception {
        // The user starts with a self-introduction so the test can check that saving basic
        // information leaves it untouched.
        Store.User me = AppDriver.store().addUser("陈默", 1, "郑州市");
        me.content = "周末爱爬山";
        // Two fake pictures are offered and index 1 is picked below, so the uploaded avatar must
        // match the second file byte for byte.
        List<File> pictures = FakeImageStore.pictures(2);
        MineBasicInformationActivity basic = openBasicInfo(me);

        Steps.click(basic.findViewById(R.id.rl_change_header));
        dialogRoot().findViewById(R.id.tv_mobile_photo).performClick();
        FakeImageStore.pick(basic, 1);
        Steps.loaded();
        Steps.click(basic.findViewById(R.id.rl_change_nick));
        type("陈小默", "确认");
        Steps.click(basic.findViewById(R.id.rl_change_age));
        // Picking the current year minus 30 should give a stored age of 30, which is checked after
        // saving.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        // The birthday wheels sit in ll_rootviews on the screen itself, not in a dialog as the
        // height, hometown and constellation pickers do.
        Steps.wheels(basic.findViewById(R.id.ll_rootviews), year);
        Steps.click(basic.findViewById(R.id.rl_change_hight));
        Steps.wheels(dialogRoot(), 32);
        Steps.click(basic.findViewById(R.id.rl_change_weight));
        type("65", "确认");
        Steps.click(basic.findViewById(R.id.rl_annual_income));
        type("120000", "确认");
        Steps.click(basic.findViewById(R.id.ll_hometown));
        // null leaves the first wheel where it is and only the second wheel moves to position 1;
        // the label shows "河南 洛阳市 " with a trailing space, while the stored hometown has none.
        Steps.wheels(dialogRoot(), null, 1);
        Steps.click(basic.findViewById(R.id.ll_permanent_city));
        type("杭州市", "确认");
        Steps.click(basic.findViewById(R.id.ll_constellation));
        Steps.wheels(dialogRoot(), 4);
        Steps.click(basic.findViewById(R.id.ll_occupation));
        type("设计师", "确认");
        Steps.click(basic.findViewById(R.id.ll_hobby));
        type("爬山", "确认");
        Steps.click(basic.findViewById(R.id.ll_like_the_type));
        type("温柔", "确认");
        // Picked values are checked on screen before saving: height wheel position 32 must read
        // 172cm and constellation position 4 must read 狮子座.
        assertEquals("172cm", Steps.text(basic, R.id.tv_height));
        assertEquals("河南 洛阳市 ", Steps.text(basic, R.id.tv_home_twon));
        assertEquals("狮子座", Steps.text(basic, R.id.tv_constellation));
        AppDriver.settle(300);

        Steps.click(basic.findViewById(R.id.tv_titlebar_right));
        // The screen finishing is the sign that the save request succeeded.
        AppDriver.waitFor("the screen to close", basic::isFinishing, 10000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("陈小默", me.nickname);
        assertEquals(30, me.age());
        assertEquals("172", me.height);
        assertEquals("65", me.weight);
        assertEquals("120000", me.salary);
        assertEquals("河南 洛阳市", me.hometown);
        assertEquals("杭州市", me.city);
        assertEquals("狮子座", me.constellation);
        assertEquals("设计师", me.position);
        assertEquals("爬山", me.hobby);
        assertEquals("温柔", me.hobby_type);
        assertEquals("周末爱爬山", me.content);   // the self-introduction is saved on its own screen only
        // The avatar is checked by downloading the stored head_img URL and comparing its bytes
        // with the picked file.
        assertArrayEquals(Files.readAllBytes(pictures.get(1).toPath()), AppDriver.download(me.head_img));
    }

    @Test
    public void anIncomeThatIsNotANumberIsRefusedBeforeSaving() {
        Store.User me = AppDriver.store().addUser("陈晨", 0, "郑州市");
        MineBasicInformationActivity basic = openBasicInfo(me);
        // The bad income is entered before a valid nickname change, so the test shows the refusal
        // blocks the whole save and not just the income.
        Steps.click(basic.findViewById(R.id.rl_annual_income));
        type("一万", "确认");
        Steps.click(basic.findViewById(R.id.rl_change_nick));
        type("晨晨", "确认");
        Steps.click(basic.findViewById(R.id.tv_titlebar_right));
        AppDriver.waitFor("the refusal", () -> "年收入必须是数字".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The refusal keeps the screen open, and the store still holds the original nickname.
        assertFalse(basic.isFinishing());
        assertEquals("陈晨", me.nickname);
    }

    @Test
    public void aBirthdayUnderEighteenIsRefusedAndTheScreenStays() {
        Store.User me = AppDriver.store().addUser("陈橙", 0, "郑州市");
        MineBasicInformationActivity basic = openBasicInfo(me);
        Steps.click(basic.findViewById(R.id.rl_change_age));
        // A birth year ten years back gives an age under 18.
        Steps.wheels(basic.findViewById(R.id.ll_rootviews), Calendar.getInstance().get(Calendar.YEAR) - 10);
        Steps.click(basic.findViewById(R.id.tv_titlebar_right));
        AppDriver.waitFor("the refusal", () -> "未满18岁".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(basic.isFinishing());
        // The stored age keeps its starting value of 25 while the label shows the picked year, so
        // the refusal comes at save time and not in the picker.
        assertEquals(25, me.age());
        assertTrue(Steps.text(basic, R.id.tv_age).startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 10)));
    }
}
