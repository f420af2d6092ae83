/*
 * Private, getter-only profile record filled by reflection. Six getters (organize_name,
 * detail_address, organize_phone, true_name, idcard_no and organize_type) replace an empty string
 * with "-" for display. The other getters return their fields as stored.
 */
package com.ralvonia.xdqdb.mvp.bean;

public class UserInforBean {
    
    private String idcard_no;
    private String idcard_front;
    private String idcard_back;
    private String hand_idcard_front;
    private String work_card;
    private String business_card;
    private String ad_code;
    private String ad_path;
    private String detail_address;
    private String true_name;
    private String organize_name;
    private String organize_type;
    private String organize_phone;
    /**
     * user_status is the only int field and reads 0 when absent, never null.
     */
    private int user_status;
    private String contract_autograph;
    private String work_logo_photo;
    
    /**
     * This getter and the other plain getters pass null or "" through unchanged, so callers must
     * handle those cases themselves.
     */
    public String getWork_logo_photo() {
        return work_logo_photo;
    }
    
    public String getIdcard_back() {
        return idcard_back;
    }
    
    public String getOrganize_name() {
        // Calls equals on the field, so a null organize_name throws NullPointerException; ""
        // becomes "-" and "abc" stays "abc". The other five dash getters behave the same way.
        return organize_name.equals("") ? "-" : organize_name;
    }
    
    public int getUser_status() {
        return user_status;
    }
    
    public String getAd_code() {
        return ad_code;
    }
    
    public String getWork_card() {
        return work_card;
    }
    
    public String getDetail_address() {
        return detail_address.equals("") ? "-" : detail_address;
    }
    
    public String getBusiness_card() {
        return business_card;
    }
    
    public String getAd_path() {
        return ad_path;
    }
    
    public String getOrganize_phone() {
        return organize_phone.equals("") ? "-" : organize_phone;
    }
    
    public String getTrue_name() {
        return true_name.equals("") ? "-" : true_name;
    }
    
    public String getHand_idcard_front() {
        return hand_idcard_front;
    }
    
    public String getIdcard_no() {
        return idcard_no.equals("") ? "-" : idcard_no;
    }
    
    public String getIdcard_front() {
        return idcard_front;
    }
    
    public String getOrganize_type() {
        return organize_type.equals("") ? "-" : organize_type;
    }
    
    public String getContract_autograph() {
        return contract_autograph;
    }
}
