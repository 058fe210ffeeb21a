/*
 * Exercises the login request and the shared error handling of HttpUtils.postHttp. One test logs
 * in through ReaderApi, saves the reply with SharePreferenceUtil, reads back the stored fields and
 * replays the saved credentials. The other feeds failing observables and checks that the error
 * toast depends on whether the network is up. Both tests go through the private call() helper,
 * which turns the two callbacks into one returned value.
 */
package com.telnelio.bnjy.zhifen.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.telnelio.bnjy.zhifen.base.MyApp;
import com.telnelio.bnjy.zhifen.bean.GetUserInfo2Bean;
import com.telnelio.bnjy.zhifen.util.HttpUtils;
import com.telnelio.bnjy.zhifen.util.Md5Utils;
import com.telnelio.bnjy.zhifen.util.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import standin.Backend;

/** ReaderApi and HttpUtils reach the servers through the proxy setting; a login is parsed, saved and replayed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class LoginReplyTest {

    @Test
    public void aLoginReplyIsSavedAndTheSavedLoginSignsInAgain() throws Exception {
        // Starts the backend explicitly, since this test does not go through TestScreens.fresh().
        Backend.start();
        // The request carries the mobile number, the MD5 of the password, and the plain password.
        GetUserInfo2Bean reply = (GetUserInfo2Bean) call(ReaderApi.getInstance().getUserIfo2("13800000001", Md5Utils.md5("123456"), "123456"));
        assertEquals("1", reply.getCode());
        assertEquals(1, reply.getData().getAppUserInfo().getServiceId());
        // is_vip 0 means this student is not a member.
        assertEquals(0, reply.getData().getAppJSONObject().getData().getIs_vip());

        SharePreferenceUtil.saveLoginMessage(reply, "13800000001", "123456");
        assertTrue(SharePreferenceUtil.isLogin());
        assertEquals("20200001", SharePreferenceUtil.getStudentCode());
        assertEquals("shanghai", SharePreferenceUtil.getpShort());
        assertEquals("13800000001", SharePreferenceUtil.getMobile());
        // What the welcome screen sends on the next start.
        GetUserInfo2Bean again = (GetUserInfo2Bean) call(ReaderApi.getInstance().getUserIfo2(SharePreferenceUtil.getUserName(),
                SharePreferenceUtil.getPassword(), SharePreferenceUtil.getPassNoEncrypt()));
        // A code of "1" again shows that the saved password pair is in a form the server accepts.
        assertEquals("1", again.getCode());

        SharePreferenceUtil.clearLoginMessage();
        // Clearing the saved login turns isLogin back to false.
        assertFalse(SharePreferenceUtil.isLogin());
    }

    @Test
    public void aFailedCallReachesErrorAndBlamesTheServerOrTheNetwork() throws Exception {
        // The error callback receives the very exception the observable failed with. With the
        // network up, the toast blames the server.
        assertTrue(call(Observable.error(new IOException())) instanceof IOException);
        assertEquals("服务器异常!", ShadowToast.getTextOfLatestToast());

        // Marking the default network inactive switches the same failure to the disconnected
        // message.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        call(Observable.error(new IOException()));
        assertEquals("网络已断开,请检查您的网络!", ShadowToast.getTextOfLatestToast());
    }

    /** Posts through HttpUtils as the screens do and waits on the main looper for success or error. */
    private static Object call(Observable<?> request) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        HttpUtils.postHttp(request, RuntimeEnvironment.getApplication(), new HttpUtils.HttpCallBack<Object>() {
            @Override
            public void success(Object value) {
                result.set(value);
            }

            @Override
            public void error(Throwable e) {
                result.set(e);
            }
        }, false);
        // Polls at most 500 times, about ten seconds of sleeping in all. Each round idles the main
        // looper so that callbacks posted there run. Returns null if neither callback fired.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return result.get();
    }
}
