package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.DocumentFile;

import java.util.ArrayList;

/**
 * Carries the document list. The getter never returns null, so a body without "Documents"
 * gives an empty list, as does a null passed to the setter.
 */
public class DocumentIndexResponse extends AppRestResult {

	private static final long SerialVersionUID = 1L;

	@Expose @SerializedName("Documents")
	private ArrayList<DocumentFile> mDocuments = new ArrayList<DocumentFile>();

	
	
	// G E T T E R / S E T T E R
	
	public ArrayList<DocumentFile> getDocuments() {
		if (mDocuments == null) {
			mDocuments = new ArrayList<DocumentFile>();
		}
		return mDocuments;
	}
	
	public void setDocuments(final ArrayList<DocumentFile> pDocuments) {
		this.mDocuments = pDocuments;
	}



	
	
	// P A R C E L A B L E
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel pDest, final int pFlags) {
		super.writeToParcel(pDest, pFlags);
		// writeList records each element's class, so reading needs DocumentFile's class loader.
		pDest.writeList(mDocuments);

	}

	public static final Parcelable.Creator<DocumentIndexResponse> CREATOR = new Parcelable.Creator<DocumentIndexResponse>() {
		public DocumentIndexResponse createFromParcel(Parcel source) {
			return new DocumentIndexResponse(source);
		}

		public DocumentIndexResponse[] newArray(int size) {
			return new DocumentIndexResponse[size];
		}
	};

	public DocumentIndexResponse(Parcel in) {
		super(in);
		// Replaces the initialized list, then fills it in the order the entries were written.
		mDocuments = new ArrayList<DocumentFile>();
		in.readList(mDocuments, DocumentFile.class.getClassLoader());
	}


}
