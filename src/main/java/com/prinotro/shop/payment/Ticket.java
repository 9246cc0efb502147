/*
 * Carries a ticket's descriptive data, price, tax and quantity between Android components through
 * a Parcel. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order and with the same types, because a Parcel is read back by position. CREATOR is the entry
 * point Android uses to rebuild instances. Only the quantity can change after construction.
 */
package com.prinotro.shop.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class Ticket implements Parcelable {
  private String mId;
  private String mName;
  private String mDescription;
  private int mQuantity;
  private double mPrice;
  private double mTax;

  private String mType;
  private String mDate;
  private String mTime;
  /**
   * Stored as an int rather than a boolean; the shown code only passes it through unchanged.
   */
  private int mHasHalfPrice;
  private String mStatus;
  private boolean mHidden;

  public Ticket(String id, String name, String description, int quantity, double price, double tax, String type,
      String date, String time, int hasHalfPrice, String status, boolean hidden) {
    mId = id;
    mName = name;
    mDescription = description;
    mQuantity = quantity;
    mPrice = price;
    mTax = tax;
    mType = type;
    mDate = date;
    mTime = time;
    mHasHalfPrice = hasHalfPrice;
    mStatus = status;
    mHidden = hidden;
  }

  /**
   * Reads fields in the order writeToParcel writes them. Adding or reordering a field means
   * changing both methods together, or later values are read from the wrong position.
   */
  public Ticket(Parcel in) {
    this.mId = in.readString();
    this.mName = in.readString();
    this.mDescription = in.readString();
    this.mQuantity = in.readInt();
    this.mPrice = in.readDouble();
    this.mTax = in.readDouble();
    this.mType = in.readString();
    this.mDate = in.readString();
    this.mTime = in.readString();
    this.mHasHalfPrice = in.readInt();
    this.mStatus = in.readString();
    // The boolean travels as one byte, and any non-zero value reads back as true.
    this.mHidden = in.readByte() != 0;
  }

  public String getId() {
    return mId;
  }

  public String getName() {
    return mName;
  }

  public String getDescription() {
    return mDescription;
  }

  public int getQuantity() {
    return mQuantity;
  }

  public void setQuantity(int quantity) {
    this.mQuantity = quantity;
  }

  public double getPrice() {
    return mPrice;
  }

  public double getTax() {
    return mTax;
  }

  public String getType() {
    return mType;
  }

  public String getDate() {
    return mDate;
  }

  public String getTime() {
    return mTime;
  }

  public int getHasHalfPrice() {
    return mHasHalfPrice;
  }

  public String getStatus() {
    return mStatus;
  }

  public boolean getHidden() {
    return mHidden;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.mId);
    dest.writeString(this.mName);
    dest.writeString(this.mDescription);
    dest.writeInt(this.mQuantity);
    dest.writeDouble(this.mPrice);
    dest.writeDouble(this.mTax);
    dest.writeString(this.mType);
    dest.writeString(this.mDate);
    dest.writeString(this.mTime);
    dest.writeInt(this.mHasHalfPrice);
    dest.writeString(this.mStatus);
    dest.writeByte(this.mHidden ? (byte) 1 : (byte) 0);
  }

  @Override
  public int describeContents() {
    // Zero because no field holds a file descriptor.
    return 0;
  }

  public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>() {
    @Override
    public Ticket createFromParcel(Parcel in) {
      return new Ticket(in);
    }

    @Override
    public Ticket[] newArray(int size) {
      // Used by Parcel to allocate the array when an array of tickets is unpacked.
      return new Ticket[size];
    }
  };
}
