/*
 * Tests cover binding a payout account, going from the rose wallet to the binding chooser and then
 * to the form for one account type. bindingScreen does this navigation and waits for loading, and
 * collectionCode adds a picture from the fake image store. One test seeds a binding through a
 * direct backend call. It checks that the form for that type opens read-only while the other type
 * stays editable. The other test walks the submit checks in order, name first and then collection
 * code, before a successful bind.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static com.ixvera.xiaowennuan.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.FakeImageStore;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Binding a payout account (BindingActivity, BindingTypeActivity) from the rose wallet. */
@RunWith(RobolectricTestRunner.class)
public class BindingTypeActivityTest {

    /** The wallet's 绑定 entry, then the account type (R.id.tv_binding_alipay or R.id.tv_binding_wechat), once loaded. */
    static BindingTypeActivity bindingScreen(MineFragment tab, int account) {
        MineRoleActivity wallet = MineTab.open(tab, R.id.tv_mine_role, MineRoleActivity.class);
        click(wallet.findViewById(R.id.tv_right_value));
        click(AppDriver.next(BindingActivity.class, 3000).findViewById(account));
        BindingTypeActivity screen = AppDriver.next(BindingTypeActivity.class, 3000);
        // Waiting for the load lets the fields reflect any existing binding before the caller
        // asserts on them.
        Steps.loaded();
        return screen;
    }

    /** Adds the collection code: the first picture of the device, uploaded. */
    static void collectionCode(BindingTypeActivity screen) {
        click(screen.findViewById(R.id.iv_add_pic));
        // The picture source dialog offers the phone's photos; its option is clicked before a
        // picture is picked.
        click(Steps.dialog().findViewById(R.id.tv_mobile_photo));
        FakeImageStore.pick(screen, 0);
        Steps.loaded();
    }

    @Test
    public void aBoundAccountOpensReadOnlyAndTheOtherTypeStaysOpen() {
        Store.User me = AppDriver.store().addUser("已绑定", 1, "郑州市");
        // The test shows that account type 2 is the one the tv_binding_alipay entry displays. The
        // name seeded here comes back on that form.
        Peers.call(me, NetUrlUtils.BINGDINGACCOUNT, "account_type", 2, "true_name", "李支付", "qrcode", me.head_img, "is_default", 0);
        MineFragment tab = MineTab.start(me);

        BindingTypeActivity alipay = bindingScreen(tab, R.id.tv_binding_alipay);
        EditText name = alipay.findViewById(R.id.et_name);
        assertEquals("李支付", name.getText().toString());
        assertFalse(name.isEnabled());
        assertFalse(alipay.findViewById(R.id.iv_add_pic).isEnabled());
        assertEquals(View.GONE, alipay.findViewById(R.id.tv_submit).getVisibility());

        // The same tab is reused, since bindingScreen opens the wallet afresh each time.
        BindingTypeActivity wechat = bindingScreen(tab, R.id.tv_binding_wechat);
        assertTrue(((EditText) wechat.findViewById(R.id.et_name)).isEnabled());
        assertEquals(View.VISIBLE, wechat.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void submittingNeedsANameAndAnUploadedCollectionCode() throws Exception {
        Store.User me = AppDriver.store().addUser("待绑定", 0, "郑州市");
        // One device picture gives collectionCode's pick of index 0 something to return.
        FakeImageStore.pictures(1);
        BindingTypeActivity wechat = bindingScreen(MineTab.start(me), R.id.tv_binding_wechat);
        View submit = wechat.findViewById(R.id.tv_submit);
        click(submit);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) wechat.findViewById(R.id.et_name)).setText("张微信");
        click(submit);
        assertEquals("请上传收款码", ShadowToast.getTextOfLatestToast());
        // Both refusals happen before any request, so the backend holds no binding yet.
        assertTrue(AppDriver.store().user(me.id).bindings.isEmpty());

        collectionCode(wechat);
        click(submit);
        AppDriver.waitFor("the binding", wechat::isFinishing, 5000);
        // Bindings are keyed by account type as a string, and the tv_binding_wechat form stores
        // under "1".
        assertEquals("张微信", AppDriver.store().user(me.id).bindings.get("1").get("true_name"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }
}
