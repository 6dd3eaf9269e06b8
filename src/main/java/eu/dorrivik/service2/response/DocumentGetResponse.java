/*
 * Response carrying one document file next to the AppRestResult fields. The document is parceled
 * after every inherited field and read back in the same position.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.DocumentFile;

public class DocumentGetResponse extends AppRestResult implements Parcelable{

	private static final long SerialVersionUID = 1L;

	@Expose @SerializedName("Document")
	private DocumentFile mDocument;

	// G E T T E R
	
	public DocumentFile getDocument() {
		return mDocument;
	}

	// S E T T E R
	
	public void setDocument(final DocumentFile pDocument) {
		this.mDocument = pDocument;
	}
	

	// P A R C E L A B L E	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel pDest, final int pFlags) {
		super.writeToParcel(pDest, pFlags);
		// Nested parcelable; a null document is written as a null marker and reads back as null.
		pDest.writeParcelable(mDocument, pFlags);
		
	}
	
	public static final Parcelable.Creator<DocumentGetResponse> CREATOR = new Parcelable.Creator<DocumentGetResponse>() {
		public DocumentGetResponse createFromParcel(Parcel source) {
			return new DocumentGetResponse(source);
		}

		public DocumentGetResponse[] newArray(int size) {
			return new DocumentGetResponse[size];
		}
	};

	public DocumentGetResponse(Parcel in) {
		super(in);
		// The DocumentFile class loader lets readParcelable resolve the class name that was
		// written.
		mDocument = in.readParcelable(DocumentFile.class.getClassLoader());
	}

}
