/*
 * Builds and sends the account verification uploads and a code lookup. Each public method turns
 * its arguments into request parts, gets a Retrofit Call from the injected AppService, and passes
 * that Call to a new EventBusUtil through sendEvent4Call, returning nothing itself. The two
 * multipart uploads first write their plain-text fields into RequestInterceptor's static outSign
 * flag and extraMap. That means they share this global state with every other user of the
 * interceptor.
 */
package com.ralvonia.xdqdb.mvp.model;

import com.ralvonia.xdqdb.mvp.bean.CompanyListBean;
import com.ralvonia.xdqdb.mvp.bean.IDCardBean;
import com.ralvonia.xdqdb.mvp.bean.OrganizeAuthenBean;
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

public class AuthModel {

    /**
     * This service is the only collaborator and is supplied through the injected constructor;
     * every Call in this class comes from it.
     */
    private AppService service;

    @Inject
    AuthModel(AppService service){
        this.service = service;
    }

    /**
     * Sends the organization verification form. Any of the four files may be null, in which case
     * its part stays null and is passed that way to postOrganizeAuthen, while all eight strings
     * are always sent as text parts.
     */
    public void postWorkAuthen(String uid, String ad_code, String ad_path, String view_company_type, String organize_name,
                               String organize_address, String organize_phone, String consume_time, File work_card_file,
                               File bussiness_card_file, File contract_autograph_file, File work_logo_photo_file){
        MultipartBody.Part Mwork_card_file = null;
        MultipartBody.Part Mbussiness_card_file = null;
        MultipartBody.Part Mcontract_autograph_file = null;
        MultipartBody.Part Mwork_logo_photo_file = null;
        if (work_card_file != null ) {
            Mwork_card_file = MultipartBody.Part.createFormData("work_card_file", "",
                    RequestBody.create(MediaType.parse("image/*"), work_card_file));
        }
        if (bussiness_card_file != null) {
            // The form field is named business_card_file, which is not the parameter's spelling.
            Mbussiness_card_file = MultipartBody.Part.createFormData("business_card_file", "",
                    RequestBody.create(MediaType.parse("image/*"), bussiness_card_file));
        }
        if (contract_autograph_file != null) {
            Mcontract_autograph_file = MultipartBody.Part.createFormData("contract_autograph_file", "",
                    RequestBody.create(MediaType.parse("image/*"), contract_autograph_file));
        }
        if (work_logo_photo_file != null) {
            Mwork_logo_photo_file = MultipartBody.Part.createFormData("work_logo_photo_file", "",
                    RequestBody.create(MediaType.parse("image/*"), work_logo_photo_file));
        }


        // The strings are wrapped as text/plain bodies in the order postOrganizeAuthen takes them:
        // uid, code, path, type, name, address, phone, time.
        RequestBody Uid = RequestBody.create(MediaType.parse("text/plain"), uid);
        RequestBody Code = RequestBody.create(MediaType.parse("text/plain"), ad_code);
        RequestBody Path = RequestBody.create(MediaType.parse("text/plain"), ad_path);
        RequestBody Type = RequestBody.create(MediaType.parse("text/plain"), view_company_type);
        RequestBody Name = RequestBody.create(MediaType.parse("text/plain"), organize_name);
        RequestBody Address = RequestBody.create(MediaType.parse("text/plain"), organize_address);
        RequestBody Phone = RequestBody.create(MediaType.parse("text/plain"), organize_phone);
        RequestBody Time = RequestBody.create(MediaType.parse("text/plain"), consume_time);
        // Hand the plain-text fields to the interceptor for signing the multipart request
        RequestInterceptor.outSign = true;
        // The uid argument is stored under the key user_id, the same key the identity card and
        // feedback uploads use.
        RequestInterceptor.extraMap.put("user_id",uid);
        RequestInterceptor.extraMap.put("ad_code",ad_code);
        RequestInterceptor.extraMap.put("ad_path",ad_path);
        RequestInterceptor.extraMap.put("view_company_type",view_company_type);
        RequestInterceptor.extraMap.put("organize_name",organize_name);
        RequestInterceptor.extraMap.put("organize_address",organize_address);
        RequestInterceptor.extraMap.put("organize_phone",organize_phone);
        RequestInterceptor.extraMap.put("consume_time",consume_time);

        // Keep the extraMap writes above this point, so the interceptor state is already filled
        // when the Call is created and handed to sendEvent4Call.
        Call<RespBase<OrganizeAuthenBean>> call = service.postOrganizeAuthen(Uid,Code,Path,Type,Name,Address,
                Phone,Time,Mwork_card_file,Mbussiness_card_file,Mcontract_autograph_file,Mwork_logo_photo_file);
        // A fresh EventBusUtil typed to the response bean is made for each request; the method
        // returns nothing, so results do not come back as a return value.
        EventBusUtil<OrganizeAuthenBean> util = new EventBusUtil<>();
        util.sendEvent4Call(call);
    }

    /**
     * Sends the identity card verification. Unlike postWorkAuthen, there are no null checks on the
     * three files, so all three are required.
     */
    public void postIDCardsAuthen(String user_id,String true_name,String idcard_no,String consume_time,File idcard_front_file,
                                  File idcard_back_file,File hand_idcard_file){
        MultipartBody.Part ID_JUST = MultipartBody.Part.createFormData("idcard_front_file", "",
                RequestBody.create(MediaType.parse("image/*"), idcard_front_file));
        MultipartBody.Part ID_BACK = MultipartBody.Part.createFormData("idcard_back_file", "",
                RequestBody.create(MediaType.parse("image/*"), idcard_back_file));
        MultipartBody.Part ID_HAND = MultipartBody.Part.createFormData("hand_idcard_file", "",
                RequestBody.create(MediaType.parse("image/*"), hand_idcard_file));
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), user_id);
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), true_name);
        RequestBody idno = RequestBody.create(MediaType.parse("text/plain"), idcard_no);
        RequestBody time = RequestBody.create(MediaType.parse("text/plain"), consume_time);
        // Hand the plain-text fields to the interceptor for signing the multipart request
        RequestInterceptor.outSign = true;
        // The four strings go both into the text parts and into extraMap, under the same names as
        // their form fields.
        RequestInterceptor.extraMap.put("user_id",user_id);
        RequestInterceptor.extraMap.put("true_name",true_name);
        RequestInterceptor.extraMap.put("idcard_no",idcard_no);
        RequestInterceptor.extraMap.put("consume_time",consume_time);

        Call<RespBase<IDCardBean>> call = service.postIDCardsAuthen(userId,name,idno,time,
                ID_JUST,ID_BACK,ID_HAND);
        EventBusUtil<IDCardBean> util = new EventBusUtil<>();
        util.sendEvent4Call(call);
    }

    public void ocridCard(String api_key, String api_secret, File image){
    }

    /**
     * Looks up an item by its code with a plain, non-multipart request, so outSign and extraMap
     * are left untouched here.
     */
    public void findViewItemByCodeNo(String view_code_no){
        Call<RespBase<CompanyListBean>> call = service.finViewItemCodeNo(view_code_no);
        EventBusUtil<CompanyListBean> util = new EventBusUtil<>();
        util.sendEvent4Call(call);
    }

}
