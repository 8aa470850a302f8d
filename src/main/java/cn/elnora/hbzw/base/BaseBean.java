/*
 * Gives beans Parcelable support by writing the whole object as one JSON string with a shared Gson
 * instance. Creator reads that string back into the concrete class it stores. Fields Gson leaves
 * out, such as transient ones, do not survive the trip.
 */
package cn.elnora.hbzw.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * Parcelable base of the beans passed in Intent extras. A bean travels as its Gson JSON, so a
 * subclass only declares {@code CREATOR = new BaseBean.Creator<>(TheBean.class)}.
 */
public class BaseBean implements Parcelable {

    private static final Gson GSON = new Gson();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // toJson(this) uses the runtime class, so the subclass's fields are written.
        dest.writeString(GSON.toJson(this));
    }

    public static class Creator<T> implements Parcelable.Creator<T> {
        private final Class<T> clazz;

        public Creator(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public T createFromParcel(Parcel source) {
            return GSON.fromJson(source.readString(), clazz);
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            return (T[]) Array.newInstance(clazz, size);
        }
    }
}
