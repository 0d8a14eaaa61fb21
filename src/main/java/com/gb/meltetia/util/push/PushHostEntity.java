/*
 * Models the full push message as Gson parses it: top-level display_type, random_min and msg_id
 * fields, plus a body object whose custom member is parsed into a PushEntity. The types also nest
 * when parceled. Writing a PushHostEntity writes its Body, which in turn writes its PushEntity;
 * each inner object goes through writeParcelable and is read back with its own class loader.
 * String getters return an empty string for null, while getBody and getPushEntity can return null
 * when the JSON lacks that object.
 */
package com.gb.meltetia.util.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushHostEntity implements Parcelable {


    /**
     * body : {"after_open":"go_app","play_lights":"true","ticker":"ticker","play_vibrate":"true","expand_image":"http://www.qq.com/favicon.ico","custom":{"url":"http:baidu.com","PushType":"h5","Id":"1111"},"text":"通知啦啦啦","title":"完成我的任务","play_sound":"true"}
     * display_type : notification
     * random_min : 1
     * msg_id : udipen15302297527017
     */

    @SerializedName("body")
    private Body body;
    @SerializedName("display_type")
    private String displayType;
    @SerializedName("random_min")
    private int randomMin;
    @SerializedName("msg_id")
    private String msgId;

    public String getDisplayType() {
        return displayType == null ? "" : displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getMsgId() {
        return msgId == null ? "" : msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Body getBody() {
        // There is no empty fallback here, so callers must check for null before reading the
        // notification fields.
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public int getRandomMin() {
        return randomMin;
    }

    public void setRandomMin(int randomMin) {
        this.randomMin = randomMin;
    }

    /**
     * Holds the notification's display settings. The play_* flags arrive as strings such as "true"
     * and stay strings, so they are compared as text rather than read as booleans.
     */
    public static class Body implements Parcelable {
        /**
         * after_open : go_app
         * play_lights : true
         * ticker : ticker
         * play_vibrate : true
         * expand_image : http://www.qq.com/favicon.ico
         * custom : {"url":"http:baidu.com","PushType":"h5","Id":"1111"}
         * text : 通知啦啦啦
         * title : 完成我的任务
         * play_sound : true
         */

        @SerializedName("after_open")
        private String afterOpen;
        @SerializedName("play_lights")
        private String playLights;
        @SerializedName("ticker")
        private String ticker;
        @SerializedName("play_vibrate")
        private String playVibrate;
        @SerializedName("expand_image")
        private String expandImage;
        /**
         * The JSON key is custom, but the object is parsed with PushEntity's own mapping, so its
         * PushType, Id and url keys land in that class's fields.
         */
        @SerializedName("custom")
        private PushEntity pushEntity;
        @SerializedName("text")
        private String text;
        @SerializedName("title")
        private String title;
        @SerializedName("play_sound")
        private String playSound;

        public PushEntity getPushEntity() {
            return pushEntity;
        }

        public void setPushEntity(PushEntity pushEntity) {
            this.pushEntity = pushEntity;
        }

        public String getAfterOpen() {
            return afterOpen == null ? "" : afterOpen;
        }

        public void setAfterOpen(String afterOpen) {
            this.afterOpen = afterOpen;
        }

        public String getPlayLights() {
            return playLights == null ? "" : playLights;
        }

        public void setPlayLights(String playLights) {
            this.playLights = playLights;
        }

        public String getTicker() {
            return ticker == null ? "" : ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public String getPlayVibrate() {
            return playVibrate == null ? "" : playVibrate;
        }

        public void setPlayVibrate(String playVibrate) {
            this.playVibrate = playVibrate;
        }

        public String getExpandImage() {
            return expandImage == null ? "" : expandImage;
        }

        public void setExpandImage(String expandImage) {
            this.expandImage = expandImage;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlaySound() {
            return playSound == null ? "" : playSound;
        }

        public void setPlaySound(String playSound) {
            this.playSound = playSound;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Body() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.afterOpen);
            dest.writeString(this.playLights);
            dest.writeString(this.ticker);
            dest.writeString(this.playVibrate);
            dest.writeString(this.expandImage);
            // writeParcelable stores the class name before the contents. A null pushEntity is
            // written as a null marker, which readParcelable turns back into null.
            dest.writeParcelable(this.pushEntity, flags);
            dest.writeString(this.text);
            dest.writeString(this.title);
            dest.writeString(this.playSound);
        }

        protected Body(Parcel in) {
            this.afterOpen = in.readString();
            this.playLights = in.readString();
            this.ticker = in.readString();
            this.playVibrate = in.readString();
            this.expandImage = in.readString();
            // PushEntity's class loader is passed so that the class name stored in the parcel can
            // be resolved and its CREATOR used.
            this.pushEntity = in.readParcelable(PushEntity.class.getClassLoader());
            this.text = in.readString();
            this.title = in.readString();
            this.playSound = in.readString();
        }

        /**
         * readParcelable finds this field by the name CREATOR, so it must stay public, static and
         * final for Body to be rebuilt inside a PushHostEntity parcel.
         */
        public static final Parcelable.Creator<Body> CREATOR = new Parcelable.Creator<Body>() {
            @Override
            public Body createFromParcel(Parcel source) {
                return new Body(source);
            }

            @Override
            public Body[] newArray(int size) {
                return new Body[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Returning 0 tells the platform that the parcel carries no file descriptors; only
        // strings, ints and nested parcelables are written.
        return 0;
    }

    public PushHostEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is displayType, msgId, body, randomMin, which differs from the
        // declaration order. The Parcel constructor reads in exactly this order, and swapping any
        // two steps would shift every later read.
        dest.writeString(this.displayType);
        dest.writeString(this.msgId);
        dest.writeParcelable(this.body, flags);
        dest.writeInt(this.randomMin);
    }

    protected PushHostEntity(Parcel in) {
        this.displayType = in.readString();
        this.msgId = in.readString();
        this.body = in.readParcelable(Body.class.getClassLoader());
        // randomMin is read last with readInt to match its writeInt at the end of writeToParcel.
        this.randomMin = in.readInt();
    }

    public static final Parcelable.Creator<PushHostEntity> CREATOR = new Parcelable.Creator<PushHostEntity>() {
        @Override
        public PushHostEntity createFromParcel(Parcel source) {
            return new PushHostEntity(source);
        }

        @Override
        public PushHostEntity[] newArray(int size) {
            return new PushHostEntity[size];
        }
    };
}
