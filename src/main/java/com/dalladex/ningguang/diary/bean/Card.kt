/*
 * Card is a diary entry with a timestamp, text and a date-visibility flag, made Parcelable so it
 * can travel in a Bundle. writeToParcel and CREATOR must keep the same field order: id, time as
 * epoch millis, words, then the flag as one byte.
 */
package com.dalladex.ningguang.diary.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Card(
    val id: Long = counter++,
    val time: Date,
    var words: String,
    var isVisibleDate: Boolean
) : Parcelable {
    companion object {
        /**
         * Fresh ids come from this per-process counter, so they restart at 0 each run. Cards
         * rebuilt from a Parcel pass their own id and leave the counter unchanged.
         */
        private var counter: Long = 0
        @JvmField
        val CREATOR = object : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card {
                return Card(
                    id = parcel.readLong(),
                    time = Date(parcel.readLong()),
                    words = parcel.readString() ?: "",
                    isVisibleDate = parcel.readByte() != 0.toByte()
                )
            }
            override fun newArray(size: Int): Array<Card?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(time.time)
        parcel.writeString(words)
        parcel.writeByte(if (isVisibleDate) 1 else 0)
    }
    override fun describeContents(): Int = 0
}
