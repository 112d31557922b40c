/*
 * Carries an audio title and link, implements Parcelable so it can be passed through a Parcel, and
 * toString returns the title.
 */
package talvanex.com.conversation.ko.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioObj implements Parcelable{
	public String aTitle;
	public String aLink;
	
	public AudioObj(String title,String link){
		aTitle=title;
		aLink=link;
	}
	
	/**
	 * Reads title and then link, the same order writeToParcel writes them. Changing one order
	 * without the other swaps the two values.
	 */
	public AudioObj(Parcel in){
		aTitle=in.readString();
		aLink=in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(aTitle);
		parcel.writeString(aLink);
	}
	public static final Parcelable.Creator<AudioObj> CREATOR=new Parcelable.Creator<AudioObj>(){

		@Override
		public AudioObj createFromParcel(Parcel in) {
			return new AudioObj(in);
		}

		@Override
		public AudioObj[] newArray(int size) {
			return new AudioObj[size];
		}		
	};
	@Override
	public String toString(){
		return aTitle;
	}
}
