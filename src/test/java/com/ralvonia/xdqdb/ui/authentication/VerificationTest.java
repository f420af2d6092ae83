/*
 * Before each test, signs a new user in, writes a 40×30 PNG into Pictures and grants camera and
 * storage permissions, so the image pickers have a picture to return. Static helpers drive the
 * windows the screens open: the image picker, a camera-or-album list, the CityPicker popup and the
 * company-type picker, reached by the position of their views. Tests fill the real-name, work and
 * upload forms, check the toast each missing input gives, and check what reaches the backend's
 * Store. Some call presenters and models directly, reaching them through reflection.
 */
package com.ralvonia.xdqdb.ui.authentication;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.DaggerAppComponent;
import com.ralvonia.xdqdb.mvp.bean.UserUploadBean;
import com.ralvonia.xdqdb.mvp.model.UserNoInforModel_Factory;
import com.ralvonia.xdqdb.mvp.presenter.UserNoInforPresenter;
import com.ralvonia.xdqdb.ui.authentication.activity.AuditActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.AuthWorkInfoActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.RealNameAuthActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.UserInforActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.UserNoInforActivity;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.product.activity.SelectID;
import com.ralvonia.xdqdb.ui.product.activity.SelectWork;
import com.ralvonia.xdqdb.ui.product.activity.UserID;
import com.ralvonia.xdqdb.ui.product.activity.UserWork;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.utils.RequestInterceptor;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.widget.city.citypicker.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Store;
import telrovia.core.GlobeConfigModule;
import telrovia.core.RespEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Identity and work verification run from their screens against the backend stand-in, with a
 * small picture in the device's Pictures folder for the image picker.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    /**
     * A number the forms accept; 110101199003074515, which differs only in the last character, is
     * refused.
     */
    static final String ID = "110101199003074514";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The id of the user setUp signs in, used to read that user back from Backend.store().
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        AppHost.backend();
        uid = AppHost.signIn(AppHost.newPhone());
        // Also cleared before each test, because other test classes share these static fields.
        clearPhotos();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The 40-pixel width is checked again once the upload screen has decoded the picture.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "card.png"));
        // Granted up front so the screens' camera and storage permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The form's photos are held in static fields, so no test may leave them set. */
    @After
    public void clearPhotos() {
        Api.setID_just(null);
        Api.setID_back(null);
        Api.setWork_gongpai(null);
        Api.setWork_mingpian(null);
    }

    /** Runs the picker the screen started and hands its result back, then waits for Luban. */
    static void pick(Activity activity) {
        // Only create() is run on the picker. Its result code and Intent are then passed to the
        // screen as the answer to the request it started.
        ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, r.intent).create().get();
        shadowOf(activity).receiveResult(r.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Read right after the result is handed back, so it is the dialog the screen shows while
        // compressing.
        Dialog progress = ShadowDialog.getLatestDialog();
        AppHost.await(() -> !progress.isShowing());
    }

    /** Taps an item of the camera-or-album list, then picks. */
    static void pickFromList(Activity activity, int item) {
        // The list may belong to a support or a framework AlertDialog, so it is taken from
        // whichever this one is; the position and id passed are both item.
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getListView() : ((android.app.AlertDialog) d).getListView())
                .performItemClick(null, item, item);
        pick(activity);
    }

    /** Sets the province wheel of the shown CityPicker and confirms. */
    static void city(int province) {
        // Robolectric keeps the last popup shown. Child 1 of its content holds the province wheel
        // first; child 0 is the top row, and its third child confirms.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup root = (ViewGroup) popup.getContentView();
        ((WheelView) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).setCurrentItem(province);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /** Waits for the company types, opens their picker and confirms the first. */
    static void companyType(AuthWorkInfoActivity work) {
        // companyList is filled from a server reply; until then the picker has nothing to offer.
        AppHost.await(() -> !ReflectionHelpers.<List<?>>getField(work, "companyList").isEmpty());
        AppHost.click(work, R.id.tvCompanyType);
        // The picker is the first view under the dialog's content; the third child of its top row
        // is clicked to confirm.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
    }

    /** Taps the button and returns the toast it gives. */
    static String toastOn(Activity activity, int id) {
        // Reset first so an earlier toast can't be taken for this tap's; the result is null if the
        // tap gives none.
        ShadowToast.reset();
        AppHost.click(activity, id);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newAccountIsVerifiedFromTheMineTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.click(main.get(), R.id.af_item_my);
        // The wait ends once info_progress 1 is saved, meaning the mine tab's user info has been
        // handled.
        AppHost.await(() -> SharedHelper.getInt(app, "info_progress", 0) == 1);
        AppHost.click(main.get(), R.id.my_isformation);
        // The Intent the mine tab started is opened as the real-name form.
        RealNameAuthActivity name = AppHost.start(AppHost.nextStarted(main.get()), RealNameAuthActivity.class);
        AppHost.type(name, R.id.etRnName, "张三");
        AppHost.type(name, R.id.etRnIdCard, ID);
        // Each photo slot opens the picker, which has to finish before the next slot is tapped.
        for (int id : new int[]{R.id.llRnFront, R.id.llRnBack, R.id.llRnHand}) {
            AppHost.click(name, id);
            pick(name);
        }
        AppHost.click(name, R.id.btnRnPost);
        AppHost.awaitToast("实名认证提交成功");
        // A successful submit moves info_progress from 1 to 2, finishes the form and starts the
        // work form opened below.
        assertEquals(2, SharedHelper.getInt(app, "info_progress", 0));
        assertTrue(name.isFinishing());

        AuthWorkInfoActivity work = AppHost.start(AppHost.nextStarted(name), AuthWorkInfoActivity.class);
        companyType(work);
        assertEquals("银行", AppHost.text(work, R.id.tvCompanyType));
        AppHost.click(work, R.id.llCity);
        // Province item 1 gives 北京市-北京市 here and ad_code 110100 in the store; item 0 is the
        // nationwide choice that the work checks refuse.
        city(1);
        assertEquals("北京市-北京市", AppHost.text(work, R.id.tvCity));
        AppHost.type(work, R.id.etCompanyName, "某某银行");
        AppHost.type(work, R.id.etCompanyPhone, "01012345678");
        AppHost.click(work, R.id.llWorkBadge);
        pick(work);
        AppHost.click(work, R.id.llBusinessCard);
        pick(work);
        AppHost.click(work, R.id.btnAuthPost);
        AppHost.await(work::isFinishing);
        assertEquals(3, SharedHelper.getInt(app, "user_status", 0));
        assertEquals(3, SharedHelper.getInt(app, "info_progress", 0));
        Store.User u = Backend.store().user(uid);
        assertEquals("110100", u.ad_code);
        // Five images: three from the real-name form and two from the work form.
        assertEquals(5, u.images.size());

        // Pausing and resuming the main screen lets the same item open UserInforActivity in place
        // of the forms.
        main.pause().resume();
        AppHost.click(main.get(), R.id.my_isformation);
        assertEquals(UserInforActivity.class.getName(), AppHost.nextStarted(main.get()).getComponent().getClassName());
    }

    @Test
    public void realNameChecksNameAndIdNumberAndPhotos() {
        RealNameAuthActivity name = AppHost.start(RealNameAuthActivity.class);
        assertEquals("请输入姓名", toastOn(name, R.id.btnRnPost));
        AppHost.type(name, R.id.etRnName, "张三");
        assertEquals("请输入身份证号", toastOn(name, R.id.btnRnPost));
        AppHost.type(name, R.id.etRnIdCard, "110101199003074515");
        assertEquals("请输正确的身份证号码", toastOn(name, R.id.btnRnPost));
        AppHost.type(name, R.id.etRnIdCard, ID);
        assertEquals("请上传身份证照", toastOn(name, R.id.btnRnPost));
        AppHost.click(name, R.id.llRnFront);
        pick(name);
        // One photo of three still doesn't pass. Nothing was submitted, so the store keeps
        // info_progress at 1.
        assertEquals("请上传身份证照", toastOn(name, R.id.btnRnPost));
        assertEquals(1, Backend.store().user(uid).info_progress);
    }

    @Test
    public void workChecksRefuseNationwideAndOnePhoto() {
        AuthWorkInfoActivity work = AppHost.start(AuthWorkInfoActivity.class);
        assertEquals("请选择城市", toastOn(work, R.id.btnAuthPost));
        AppHost.click(work, R.id.llCity);
        // Item 0 fills the city, but with the nationwide choice, which is refused as not a real
        // work city.
        city(0);
        assertEquals("请选择真实的工作城市地址", toastOn(work, R.id.btnAuthPost));
        AppHost.click(work, R.id.llCity);
        city(1);
        assertEquals("请选择公司类型", toastOn(work, R.id.btnAuthPost));
        companyType(work);
        assertEquals("请输入公司名称", toastOn(work, R.id.btnAuthPost));
        AppHost.type(work, R.id.etCompanyName, "某某银行");
        AppHost.click(work, R.id.llWorkBadge);
        pick(work);
        assertEquals("请任选两种证件上传", toastOn(work, R.id.btnAuthPost));
        AppHost.backCloses(work);
    }

    @Test
    public void verificationFormStopsAtTheFaceCheck() {
        // The status extra is what the form shows in ifor_status; the wait ends once that text is
        // on screen.
        ActivityController<UserNoInforActivity> form = Robolectric.buildActivity(UserNoInforActivity.class,
                new Intent().putExtra("status", "未认证")).setup();
        UserNoInforActivity a = form.get();
        AppHost.await(() -> AppHost.text(a, R.id.ifor_status).equals("未认证"));
        assertEquals("请完成照片上传", toastOn(a, R.id.noInfor_upLoad));

        AppHost.click(a, R.id.infor_ID);
        UserID ids = AppHost.start(AppHost.nextStarted(a), UserID.class);
        AppHost.click(ids, R.id.load_ID_zheng_image);
        // Only the ID front is picked, through list item 0, so saving is refused until the back is
        // also set.
        pickFromList(ids, 0);
        assertEquals("请上传身份证正反面", toastOn(ids, R.id.id_save));
        AppHost.click(ids, R.id.toolbar_Back);
        AppHost.click(a, R.id.info_works);
        UserWork works = AppHost.start(AppHost.nextStarted(a), UserWork.class);
        AppHost.click(works, R.id.works_mingpian);
        pickFromList(works, 1);
        // The card is smaller than its slot, so it is decoded at full size.
        assertEquals(40, ((BitmapDrawable) works.findViewById(R.id.works_mingpian).getBackground()).getBitmap().getWidth());
        AppHost.click(works, R.id.works_save);
        assertTrue(works.isFinishing());
        // Pausing and resuming makes the form show the work photos as uploaded; the ID photos are
        // still incomplete, so upload is still refused.
        form.pause().resume();
        assertEquals("已上传", AppHost.text(a, R.id.work_isfinish));
        assertEquals("请完成照片上传", toastOn(a, R.id.noInfor_upLoad));

        AppHost.click(a, R.id.infor_ID);
        ids = AppHost.start(AppHost.nextStarted(a), UserID.class);
        AppHost.click(ids, R.id.load_ID_fan_image);
        pickFromList(ids, 1);
        AppHost.click(ids, R.id.id_save);
        assertTrue(ids.isFinishing());
        form.pause().resume();
        assertEquals("已上传", AppHost.text(a, R.id.id_isfinish));
        AppHost.type(a, R.id.noInfor_name, "张三");
        AppHost.type(a, R.id.noInfor_id, ID);
        assertEquals("请选择工作城市", toastOn(a, R.id.noInfor_upLoad));
        AppHost.click(a, R.id.infor_click_City);
        city(1);
        // Choosing the city shows a dialog; the next tap is checked only after it closes.
        AppHost.await(() -> !ReflectionHelpers.<Dialog>getField(a, "dialog").isShowing());
        // With photos, name, id number and city all set, only the face check is still missing.
        assertEquals("请先完成人脸识别", toastOn(a, R.id.noInfor_upLoad));
    }

    /** Opens the form and waits until its first replies are in. */
    static UserNoInforActivity form() {
        // The wait needs both the status text and the closed dialog, so no reply is still pending
        // when the caller goes on.
        UserNoInforActivity a = AppHost.start(new Intent().putExtra("status", "未认证"), UserNoInforActivity.class);
        AppHost.await(() -> AppHost.text(a, R.id.ifor_status).equals("未认证")
                && !ReflectionHelpers.<Dialog>getField(a, "dialog").isShowing());
        return a;
    }

    @Test
    public void zhimaFaceCheckOpensAlipayOrOffersItsDownload() {
        UserNoInforActivity a = form();
        // The presenter sits in a private field, so it is read through reflection to call its
        // methods without taps.
        UserNoInforPresenter presenter = ReflectionHelpers.getField(a, "presenter");
        // Nothing on the screen calls postIDCard; its reply starts the face check.
        presenter.postIDCard(uid, "张三", ID);
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog download = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no app for Alipay yet, the reply offers a download.
        assertEquals("是否下载并安装支付宝完成认证?", ((TextView) download.findViewById(android.R.id.message)).getText().toString());
        download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the download Intent has been
        // started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("https://m.alipay.com"), AppHost.nextStarted(a).getData());

        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
        presenter.getZmxyFaceEngine(uid);
        AppHost.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        String url = Uri.parse(AppHost.nextStarted(a).getDataString()).getQueryParameter("url");
        assertEquals(Api.getHost() + "/zmxy/face?user_id=" + uid, url);

        ReflectionHelpers.setField(presenter, "model", UserNoInforModel_Factory.newUserNoInforModel(
                DaggerAppComponent.builder().globeConfigModule(new GlobeConfigModule("http://127.0.0.1:9",
                        new RequestInterceptor())).build().appService()));
        presenter.getZmxyFaceEngine(uid);
        AppHost.awaitToast("网络不好,稍后再试");
    }

    @Test
    public void formChecksNeedBothIdSidesAndARealCity() {
        UserNoInforPresenter presenter = ReflectionHelpers.getField(form(), "presenter");
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "card.png");
        // putUpLoadUinfor checks its inputs before any request, and each call changes one input:
        // the city, then the second photo, then the third.
        presenter.putUpLoadUinfor(uid, "张三", ID, "-", "", "全部-全国", photo, photo, photo, null, false);
        assertEquals("请选择正确的工作城市", ShadowToast.getTextOfLatestToast());
        presenter.putUpLoadUinfor(uid, "张三", ID, "-", "", "北京市-北京市", photo, null, photo, null, false);
        assertEquals("身份证照上传不完整", ShadowToast.getTextOfLatestToast());
        presenter.putUpLoadUinfor(uid, "张三", ID, "-", "", "北京市-北京市", photo, photo, null, null, false);
        assertEquals("工作照", ShadowToast.getTextOfLatestToast());
    }

    public static class Catcher {
        String url;

        @Subscribe
        public void on(RespEvent<UserUploadBean> event) {
            url = event.getUrl();
        }
    }

    @Test
    public void formUploadReachesTheServer() {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "card.png");
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        // The model is called directly, which skips the presenter's checks, with photos in three
        // of its four slots. The reply's URL and the stored idcard_back show that the upload
        // reached the backend.
        UserNoInforModel_Factory.newUserNoInforModel(AppHost.service())
                .putUpLoadUinfor(uid, "张三", ID, "某某银行", "110100", "北京市-北京市", photo, photo, null, photo);
        AppHost.await(() -> catcher.url != null);
        // Unregistered here because no @After knows about this catcher.
        EventBus.getDefault().unregister(catcher);
        assertEquals("/user/postIDCardsAuthen", catcher.url);
        assertTrue(Backend.store().user(uid).images.containsKey("idcard_back"));
    }

    @Test
    public void verificationInfoShowsTheStoredData() {
        // Written under the store's lock because the backend that answers requests shares it.
        synchronized (Backend.store()) {
            Store.User u = Backend.store().user(uid);
            u.user_status = 3;
            u.true_name = "张三";
            u.idcard_no = ID;
            u.detail_address = "北京市-北京市";
            u.organize_type = "2";
            u.organize_name = "某某小贷";
            u.images.put("idcard_front", "f.png");
            u.images.put("work_card", "w.png");
        }
        UserInforActivity a = AppHost.start(UserInforActivity.class);
        AppHost.await(() -> AppHost.text(a, R.id.ifor_status).equals("审核通过"));
        assertEquals("张三", AppHost.text(a, R.id.noInfor_name));
        // Of the 18 characters, the middle eight are masked: the first six and last four stay.
        assertEquals("110101********4514", AppHost.text(a, R.id.noInfor_id));
        assertEquals("已上传", AppHost.text(a, R.id.id_isfinish));
        assertEquals("北京市-北京市", AppHost.text(a, R.id.infor_City));
        // Stored organize_type "2" is shown as 小额贷款公司.
        assertEquals("小额贷款公司", AppHost.text(a, R.id.infor_companyType));
        // No company phone is stored, so a dash is shown.
        assertEquals("-", AppHost.text(a, R.id.info_companyPhone));
        assertEquals("未上传", AppHost.text(a, R.id.work_isfinish));
    }

    @Test
    public void viewersShowTheirExtras() {
        String image = Api.getHost() + "/files/img/icon1.png";
        // Each viewer shows the image its extra names and keeps the placeholder drawables in its
        // other slots.
        SelectID id = AppHost.start(new Intent().putExtra("id_just", image), SelectID.class);
        SelectWork work = AppHost.start(new Intent().putExtra("work_mingpian", image), SelectWork.class);
        AppHost.await(() -> {
            // Picasso's dispatcher delivers after a delay on the device clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return ((ImageView) id.findViewById(R.id.id_just)).getDrawable() != null
                    && ((ImageView) work.findViewById(R.id.slc_mingpian)).getDrawable() != null;
        });
        assertEquals(null, ((ImageView) id.findViewById(R.id.id_back)).getDrawable());
        assertEquals(R.drawable.img_idnegative, shadowOf(id.findViewById(R.id.id_back).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.img_workid, shadowOf(work.findViewById(R.id.slc_gongpai).getBackground()).getCreatedFromResId());
        // AuditActivity needs no extras and stays open when started.
        assertTrue(!AppHost.start(AuditActivity.class).isFinishing());
    }
}
