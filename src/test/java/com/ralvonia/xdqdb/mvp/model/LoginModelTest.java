/*
 * Calls LoginModel.login and checks the RespEvent it posts on the default EventBus, both against
 * the backend AppHost provides and against a port with no listener. A Catcher is registered before
 * each test and unregistered after it. It keeps only events whose URL is the password-login path,
 * so other replies on the bus don't end the wait. login() makes the call, then waits until the
 * catcher holds a reply and returns it.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.common.DaggerAppComponent;
import com.ralvonia.xdqdb.mvp.bean.LoginBean;
import com.ralvonia.xdqdb.utils.RequestInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import telrovia.core.GlobeConfigModule;
import telrovia.core.RespEvent;

import static org.junit.Assert.assertEquals;

/**
 * The core path every job rests on: model → AppService → the stand-in → EventBusUtil → a RespEvent
 * for the request's path.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts with a catcher whose
     * event is null.
     */
    private final Catcher catcher = new Catcher();

    public static class Catcher {
        RespEvent<LoginBean> event;

        @Subscribe
        public void on(RespEvent<LoginBean> event) {
            if (event.getUrl().equals("/user/loginByPassword")) {
                this.event = event;
            }
        }
    }

    @Before
    public void setUp() {
        AppHost.backend();
        EventBus.getDefault().register(catcher);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(catcher);
    }

    private RespEvent<LoginBean> login(LoginModel model, String phone, String password) {
        model.login(phone, password);
        // Without this wait the event would still be null when it is read, because the reply
        // arrives later on the bus.
        AppHost.await(() -> catcher.event != null);
        return catcher.event;
    }

    @Test
    public void registeredPhoneAndPasswordLogIn() {
        String phone = AppHost.newPhone();
        String userId = AppHost.account(phone, "secret1");
        RespEvent<LoginBean> event = login(LoginModel_Factory.newLoginModel(AppHost.service()), phone, "secret1");
        // 255 is the code the test expects on success; the reply must carry the user id that
        // account() returned.
        assertEquals(255, event.getCode());
        assertEquals(userId, event.getT().getUser_id());
        assertEquals(phone, event.getT().getPhone());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        String phone = AppHost.newPhone();
        AppHost.account(phone, "secret1");
        RespEvent<LoginBean> event = login(LoginModel_Factory.newLoginModel(AppHost.service()), phone, "secret2");
        // A wrong password is expected to give 254, with alert set and the server's text in extra.
        assertEquals(254, event.getCode());
        assertEquals(true, event.isAlert());
        assertEquals("密码错误", event.getExtra());
    }

    @Test
    public void nothingListeningGives253() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port; the socket is closed right away, so
        // nothing is listening there when the login connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // A separate component aims AppService at that port, still using RequestInterceptor, in
        // place of the service AppHost.service() returns.
        LoginModel model = LoginModel_Factory.newLoginModel(DaggerAppComponent.builder()
                .globeConfigModule(new GlobeConfigModule("http://127.0.0.1:" + port, new RequestInterceptor()))
                .build().appService());
        assertEquals(253, login(model, AppHost.newPhone(), "secret1").getCode());
    }
}
