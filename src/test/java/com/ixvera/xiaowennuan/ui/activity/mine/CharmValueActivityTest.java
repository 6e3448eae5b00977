/*
 * One test opens the charm value page from both the charm row and the rose row of the mine tab and
 * checks both show the same content. The expected rule texts come from calling the config endpoint
 * directly as the same user. The assertions therefore follow whatever score and user_money the
 * backend returns. The charm of 8 and roses of 20 set before start must appear as 魅力值8 and 玫瑰值20.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The charm value page, opened from the charm row and from the rose row of the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class CharmValueActivityTest {

    @Test
    public void bothRowsOpenMyValuesWithTheServersRules() {
        Store.User me = AppDriver.store().addUser("白露", 0, "郑州市");
        me.charm = 8;
        AppDriver.store().setRoses(me.id, 20);
        JsonObject config = Peers.call(me, NetUrlUtils.YONGHUGONGGONGPEIZHI).getAsJsonObject();
        MineFragment tab = MineTab.start(me);
        for (int row : new int[]{R.id.ll_mine_charm_value, R.id.ll_mine_roles}) {
            // Each pass opens a fresh page from the same tab, and the wait below is per page.
            CharmValueActivity page = MineTab.open(tab, row, CharmValueActivity.class);
            // The rules load after the page opens, and non-empty text marks the load as done.
            AppDriver.waitFor("the rules", () -> !Steps.text(page, R.id.tv_role_guize).isEmpty(), 10000);
            assertEquals(config.get("score").getAsString(), Steps.text(page, R.id.tv_role_guize));
            assertEquals(config.get("user_money").getAsString(), Steps.text(page, R.id.tv_meilizhi_guize));
            assertEquals("魅力值8", Steps.text(page, R.id.tv_charm_value));
            assertEquals("玫瑰值20", Steps.text(page, R.id.tv_roles_value));
        }
    }
}
