/*
 * Holds four strings that have getters only. writeToParcel and the Parcel constructor move them in
 * one fixed order, and CREATOR rebuilds instances from a Parcel.
 */
package com.ralvonia.xdqdb.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Invite-a-friend share card: link, title, picture and text. Parcelable so it can travel in a
 * Bundle to the web screen.
 */
public class InvitationBean implements Parcelable {
    private String link;
    private String title;
    private String pic_url;
    private String content;
    
    public InvitationBean() {
    }
    
    /**
     * The reads must follow the order used by writeToParcel exactly (link, title, pic_url,
     * content), so a change to one method must be made in the other.
     */
    protected InvitationBean(Parcel in) {
        link = in.readString();
        title = in.readString();
        pic_url = in.readString();
        content = in.readString();
    }
    
    /**
     * Android finds this static field by name to unparcel the bean; newArray supplies typed arrays
     * of it.
     */
    public static final Creator<InvitationBean> CREATOR = new Creator<InvitationBean>() {
        @Override
        public InvitationBean createFromParcel(Parcel in) {
            return new InvitationBean(in);
        }
        
        @Override
        public InvitationBean[] newArray(int size) {
            return new InvitationBean[size];
        }
    };
    
    public String getLink() {
        return link;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getPic_url() {
        return pic_url;
    }
    
    public String getContent() {
        return content;
    }
    
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(title);
        dest.writeString(pic_url);
        dest.writeString(content);
    }
}
