/*
 * Represents a wall by its url alone and makes it Parcelable so it can travel as an Intent extra.
 * writeToParcel and the Parcel constructor must write and read the same single string in the same
 * order. CREATOR rebuilds walls through that constructor.
 */
package skin.fortnite.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Wall implements Parcelable {

    public String url;

    public Wall(String url) {
        this.url = url;
    }

    protected Wall(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Wall> CREATOR = new Creator<Wall>() {
        @Override
        public Wall createFromParcel(Parcel in) {
            return new Wall(in);
        }

        @Override
        public Wall[] newArray(int size) {
            return new Wall[size];
        }
    };

}
