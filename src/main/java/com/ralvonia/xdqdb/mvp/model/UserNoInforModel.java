/*
 * Handles user identity data through AppService: lookups, ID-card posting, face engine access,
 * status queries, and a multipart upload of identity photos and profile fields. Every method hands
 * its Retrofit Call to EventBusUtil and returns nothing. The upload is the only method that builds
 * request parts itself and touches static RequestInterceptor state. It is also the only one that
 * can end without sending anything.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.FaceEngineBean;
import com.ralvonia.xdqdb.mvp.bean.FaceFindBean;
import com.ralvonia.xdqdb.mvp.bean.UserInforBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;
import com.ralvonia.xdqdb.mvp.bean.UserUploadBean;
import com.ralvonia.xdqdb.network.AppService;
import com.ralvonia.xdqdb.utils.RequestInterceptor;

import telrovia.core.EventBusUtil;
import telrovia.core.RespBase;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public class UserNoInforModel {
    private AppService service;
    /**
     * These two parts are instance fields, unlike the ID-card parts, so they persist between
     * putUpLoadUinfor calls. If a later call supplies only one work file, the other field keeps
     * the part built by an earlier call and is sent again.
     */
    private MultipartBody.Part WORK_GP = null;
    private MultipartBody.Part WORK_MP = null;

    @Inject
    UserNoInforModel(AppService s){
        service=s;
    }

    public void getUserInforDta(String user_id){
        Call<RespBase<UserInforBean>> uC = service.selectUserInfor(user_id);
        EventBusUtil<UserInforBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(uC);
    }

    public void findZmxyFaceRecordByUserId(String user_id){
        Call<RespBase<FaceFindBean>> faceFind = service.findZmxyFaceRecordByUserId(user_id);
        EventBusUtil<FaceFindBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(faceFind);
    }

    public void putUpLoadUinfor(String user_id,String setTrue_name,String idcard_no,String organize_name,
                                String ad_code,String ad_path,File ID_JUST,File ID_BACK,File WORK_GP_FILE,
                                File WORK_MP_FILE){
        // Both ID-card images are required. Their parts are built before the work-file check, so
        // they are created even when the method then returns early.
        MultipartBody.Part ID_JUST_DATA=null;
        MultipartBody.Part ID_BACK_DATA=null;
        // The file name is left as an empty string and the content type as a generic image type.
        // The service sees only the field name and the bytes.
        ID_JUST_DATA = MultipartBody.Part.createFormData("idcard_front_file", "", RequestBody.create(MediaType.parse("image/*"), ID_JUST));
        ID_BACK_DATA = MultipartBody.Part.createFormData("idcard_back_file", "", RequestBody.create(MediaType.parse("image/*"), ID_BACK));
        // For example, if only WORK_GP_FILE is given, the second branch builds just
        // work_card_file. On a new instance WORK_MP then stays null.
        if(WORK_GP_FILE!=null&&WORK_MP_FILE!=null){
            WORK_GP = MultipartBody.Part.createFormData("work_card_file", "", RequestBody.create(MediaType.parse("image/*"), WORK_GP_FILE));
            WORK_MP = MultipartBody.Part.createFormData("business_card_file", "", RequestBody.create(MediaType.parse("image/*"), WORK_MP_FILE));
        }else if(WORK_GP_FILE!=null){
            WORK_GP = MultipartBody.Part.createFormData("work_card_file", "", RequestBody.create(MediaType.parse("image/*"), WORK_GP_FILE));
        }else if(WORK_MP_FILE!=null){
            WORK_MP = MultipartBody.Part.createFormData("business_card_file", "", RequestBody.create(MediaType.parse("image/*"), WORK_MP_FILE));
        }else {
            // When neither work file is given, no form data is built, RequestInterceptor is left
            // untouched, and no request is sent.
            return;
        }
        // 表单数据
        RequestBody user = RequestBody.create(MediaType.parse("text/plain"), user_id);
        RequestBody true_name = RequestBody.create(MediaType.parse("text/plain"), setTrue_name);
        RequestBody idcard = RequestBody.create(MediaType.parse("text/plain"), idcard_no);
        RequestBody organize = RequestBody.create(MediaType.parse("text/plain"), organize_name);
        RequestBody adcode = RequestBody.create(MediaType.parse("text/plain"), ad_code);
        RequestBody adpath = RequestBody.create(MediaType.parse("text/plain"), ad_path);

        // outSign and extraMap are static, so this flag and these entries are shared across the
        // app and not cleared here. The map entries repeat the same values sent as the text parts,
        // under matching keys. They are set before the call is created and handed off.
        RequestInterceptor.outSign=true;
        RequestInterceptor.extraMap.put("user_id", user_id);
        RequestInterceptor.extraMap.put("true_name", setTrue_name);
        RequestInterceptor.extraMap.put("idcard_no", idcard_no);
        RequestInterceptor.extraMap.put("organize_name", organize_name);
        RequestInterceptor.extraMap.put("ad_code", ad_code);
        RequestInterceptor.extraMap.put("ad_path", ad_path);

        // The order of the arguments must match the parameter order of AppService.putUpLoadUinfor:
        // six text parts, then the front, back, work-card and business-card parts.
        Call<RespBase<UserUploadBean>> call = service.putUpLoadUinfor(user, true_name, idcard, organize, adcode, adpath,
                ID_JUST_DATA, ID_BACK_DATA, WORK_GP, WORK_MP);
        EventBusUtil<UserUploadBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(call);
    }

    public void postIDCard(String user_id,String setTrue_name,String idcard_no){
        Call<RespBase<UserUploadBean>> IDC = service.postIDCard(user_id, setTrue_name, idcard_no);
        EventBusUtil<UserUploadBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(IDC);
    }

    /**
     * channel is forwarded as given, unlike UserInforModel, which passes a fixed value.
     */
    public void getZmxyFaceEngine(String user_id,String channel){
        Call<RespBase<FaceEngineBean>> engineC = service.getZmxyFaceEngine(user_id, channel);
        EventBusUtil<FaceEngineBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(engineC);
    }

    public void selectUserStatus(String user_id){
        Call<RespBase<UserStatusBean>> statusBean = service.selectUserStatus(user_id);
        EventBusUtil<UserStatusBean> eventBusUtil = new EventBusUtil<>();
        eventBusUtil.sendEvent4Call(statusBean);
    }
}
