package com.dorvoto.www.dorvoto_parking_new_admin.user;

import static org.junit.Assert.assertEquals;

import com.dorvoto.www.dorvoto_parking_new_admin.ServerTestBase;
import com.dorvoto.www.dorvoto_parking_new_admin.util.ShareUtil;

import org.junit.Test;

public class LoginActivityTest extends ServerTestBase {

    @Test
    public void signInStoresTheManager() throws Exception {
        signIn();
        assertEquals("13800000001", stored(ShareUtil.MOBILE));
        assertEquals("101", stored(ShareUtil.USE_ID));
        assertEquals("user", stored(ShareUtil.ISLOGIN));
    }
}
