// Stand-in for the Easemob helpdesk (kefu) SDK (not served by any registry; needs the helpdesk
// server): the kefu SDK's result callback. The app passes it where the chat SDK expects an
// EMCallBack (contactManager().aysncAddUserToBlackList), so it extends EMCallBack.
package com.hyphenate.helpdesk.callback;

import com.hyphenate.EMCallBack;

public interface Callback extends EMCallBack {
}
