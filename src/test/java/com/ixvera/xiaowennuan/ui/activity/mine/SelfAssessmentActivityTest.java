/*
 * Covers editing the self-introduction reached from the profile screen's rl_self_layout row. One
 * test loads the stored content, replaces it, saves through the title-bar button and reads the
 * Store; the other clears the text and expects a local refusal with the stored content untouched.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The self-introduction (SelfAssessmentActivity, CHANGEBACIINFO content). */
@RunWith(RobolectricTestRunner.class)
public class SelfAssessmentActivityTest {

    private static SelfAssessmentActivity openIntro(Store.User me) {
        // The path runs mine tab, then MineInfoActivity, then the intro screen, whose start
        // AppDriver.next awaits.
        MineInfoActivity info = MineTab.open(MineTab.start(me), R.id.tv_mine_info, MineInfoActivity.class);
        info.findViewById(R.id.rl_self_layout).performClick();
        SelfAssessmentActivity intro = AppDriver.next(SelfAssessmentActivity.class, 10000);
        Steps.loaded();
        return intro;
    }

    @Test
    public void theIntroIsLoadedEditedAndSaved() {
        Store.User me = AppDriver.store().addUser("沈青", 0, "郑州市");
        me.content = "喜欢旅行";
        SelfAssessmentActivity intro = openIntro(me);
        EditText text = intro.findViewById(R.id.et_self_assessment);
        assertEquals("喜欢旅行", text.getText().toString());
        text.setText("喜欢旅行和摄影");
        // After typing the seven-character text the label under the field reads 7~100个字符.
        assertEquals("7~100个字符", Steps.text(intro, R.id.tv_number));
        Steps.click(intro.findViewById(R.id.tv_titlebar_right));
        AppDriver.waitFor("the screen to close", intro::isFinishing, 10000);
        assertEquals("喜欢旅行和摄影", me.content);
    }

    @Test
    public void anEmptyIntroIsRefused() {
        Store.User me = AppDriver.store().addUser("沈白", 1, "郑州市");
        me.content = "旧的介绍";
        SelfAssessmentActivity intro = openIntro(me);
        ((EditText) intro.findViewById(R.id.et_self_assessment)).setText("");
        Steps.click(intro.findViewById(R.id.tv_titlebar_right));
        // The empty text is refused with a toast before any save, so the screen stays open and
        // content keeps the old value.
        AppDriver.settle(300);
        assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());
        assertEquals("旧的介绍", me.content);
    }
}
