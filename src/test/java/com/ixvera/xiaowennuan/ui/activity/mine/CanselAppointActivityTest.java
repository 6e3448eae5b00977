package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Cancelling a date I proposed, with a reason (CANSELAPPOINT; event 279 reloads my dates). */
@RunWith(RobolectricTestRunner.class)
public class CanselAppointActivityTest {
    private final Store.User me = AppDriver.store().addUser("阿明", 1, "郑州市");
    private final Store.User her = AppDriver.store().addUser("小雪", 0, "郑州市");
    /**
     * cancel() sets this field and state() reads it, so state() is only valid after cancel() has
     * run.
     */
    private RecyclerView list;

    @Before
    public void iAskedHerOut() {
        Peers.match(me, her);
        Peers.propose(me, her, "吃火锅", "2099-06-01 18:00");
    }

    /** 我发起的 in my dates, then 取消约会 on the row. */
    private CanselAppointActivity cancel() {
        list = MyAppointmentActivityTest.myDates(me, 0);
        // This confirms the pending state first, so a later state change can only come from the
        // cancel.
        assertEquals("状态:待同意", state());
        Steps.row(list, 0, R.id.tv_cansel_appoint).performClick();
        return AppDriver.next(CanselAppointActivity.class, 3000);
    }

    private String state() {
        return MyAppointmentActivityTest.text(list, R.id.tv_state);
    }

    private JsonObject herInvitation() {
        return MyAppointmentActivityTest.date(her, 2);
    }

    @Test
    public void aReasonCancelsTheDateAndMyListReloads() {
        CanselAppointActivity cancel = cancel();
        ((EditText) cancel.findViewById(R.id.et_reason)).setText("临时要加班");
        cancel.findViewById(R.id.tv_titlebar_right).performClick();
        AppDriver.waitFor("the cancel", cancel::isFinishing, 5000);
        AppDriver.waitFor("my list reloaded", () -> "状态:取消约会".equals(state()), 5000);
        // Her copy moves from "1", the value the blank-reason test shows unchanged, to "6" and
        // stores the reason.
        assertEquals("6", herInvitation().get("status").getAsString());
        assertEquals("临时要加班", herInvitation().get("reason").getAsString());
    }

    @Test
    public void aBlankReasonIsRefused() {
        CanselAppointActivity cancel = cancel();
        ((EditText) cancel.findViewById(R.id.et_reason)).setText("  ");
        cancel.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("请输入取消约会原因", ShadowToast.getTextOfLatestToast());
        // Settling lets any request still queued finish, so the checks below are not passing
        // early.
        AppDriver.settle(300);
        assertFalse(cancel.isFinishing());
        assertEquals("1", herInvitation().get("status").getAsString());
    }
}
