/*
 * Extends the shared list response with two totals, money in and money out, for a bill history
 * page. The Parcelable part covers just these two doubles, written and read in the order in, then
 * out.
 */
package com.gb.meltetia.modules.wallet.billHistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.gb.meltetia.base.BaseListResponse;

public class BillHistoryBaseResponse<T> extends BaseListResponse<T> implements Parcelable {

    /**
     * Both totals default to 0.0 when absent from the response, since they are primitives.
     */
    private double totalInAmount;
    private double totalOutAmount;

    public double getTotalInAmount() {
        return totalInAmount;
    }

    public void setTotalInAmount(double totalInAmount) {
        this.totalInAmount = totalInAmount;
    }

    public double getTotalOutAmount() {
        return totalOutAmount;
    }

    public void setTotalOutAmount(double totalOutAmount) {
        this.totalOutAmount = totalOutAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.totalInAmount);
        dest.writeDouble(this.totalOutAmount);
    }

    public BillHistoryBaseResponse() {
    }

    protected BillHistoryBaseResponse(Parcel in) {
        this.totalInAmount = in.readDouble();
        this.totalOutAmount = in.readDouble();
    }

    /**
     * Declared with the raw type, so createFromParcel builds an instance with an inferred type
     * argument that carries no element type at runtime.
     */
    public static final Parcelable.Creator<BillHistoryBaseResponse> CREATOR = new Parcelable.Creator<BillHistoryBaseResponse>() {
        @Override
        public BillHistoryBaseResponse createFromParcel(Parcel source) {
            return new BillHistoryBaseResponse<>(source);
        }

        @Override
        public BillHistoryBaseResponse[] newArray(int size) {
            return new BillHistoryBaseResponse[size];
        }
    };
}
