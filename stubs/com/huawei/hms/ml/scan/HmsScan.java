/*
 * Replacement for the scan kit (not served): one code found in a picture, with its text, its type
 * (one bit, as ScanUtil numbers the formats) and the kind of its content (a *_FORM value).
 */
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {
    public static final int PURE_TEXT_FORM = 1;
    public static final int URL_FORM = 2;
    public static final int EMAIL_CONTENT_FORM = 3;
    public static final int TEL_PHONE_NUMBER_FORM = 4;
    public static final int SMS_FORM = 5;
    public static final int WIFI_CONNECT_INFO_FORM = 6;
    public static final int EVENT_INFO_FORM = 7;
    public static final int CONTACT_DETAIL_FORM = 8;
    public static final int LOCATION_COORDINATE_FORM = 9;
    public static final int ISBN_NUMBER_FORM = 10;
    public static final int ARTICLE_NUMBER_FORM = 11;
    public static final int VEHICLEINFO_FORM = 12;
    public static final int DRIVER_INFO_FORM = 13;
    public static final int BOOK_MARK_FORM = 14;

    /**
     * This stub keeps only the text, type and form, whereas the scan kit's HmsScan also carries
     * where the code lies in the picture, such as its corner points.
     */
    private final String originalValue;
    private final int scanType;
    private final int scanTypeForm;

    public HmsScan(String originalValue, int scanType, int scanTypeForm) {
        this.originalValue = originalValue;
        this.scanType = scanType;
        this.scanTypeForm = scanTypeForm;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }

    public int getScanTypeForm() {
        return scanTypeForm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
        dest.writeInt(scanType);
        dest.writeInt(scanTypeForm);
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
