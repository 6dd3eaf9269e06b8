/*
 * Carries a form lookup result (header columns, rows, a read-only flag and a row count) decoded
 * from the JSON keys named on the fields, and passes it between Android components as a
 * Parcelable. writeToParcel appends the rows, the flag and the count after whatever the base class
 * writes. The Parcel constructor, reached through CREATOR, reads them back in exactly that order,
 * so the two methods must change together.
 */
package eu.dorrivik.service2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import eu.dorrivik.service2.model.form.formlookup.FormLookupHeaderColumnVO;
import eu.dorrivik.service2.model.form.formlookup.FormLookupRowVO;

import java.util.ArrayList;
import java.util.List;

public class MGuardGetFormLookupResponse extends AppRestResult
{
	private static final long SerialVersionUID = 1L;

	@SerializedName("HeaderColumns")
	@Expose
	public List<FormLookupHeaderColumnVO> mHeaderColumns;

	@SerializedName("Rows")
	@Expose
	public List<FormLookupRowVO> mRows;

	@SerializedName("IsReadOnly")
	@Expose
	public boolean mIsReadOnly;

	/**
	 * Set on its own from the JSON or setNumRows; nothing here keeps it equal to mRows.size(), so
	 * the two can differ.
	 */
	@SerializedName("NumRows")
	@Expose
	public int mNumRows;


	/**
	 * Starts both lists empty so a reply whose JSON omits HeaderColumns or Rows still gives
	 * callers non-null lists.
	 */
	public MGuardGetFormLookupResponse()
	{
		mHeaderColumns = new ArrayList<FormLookupHeaderColumnVO>();
		mRows = new ArrayList<FormLookupRowVO>();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		dest.writeList(mRows);
		// The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
		// nonzero byte as true.
		dest.writeByte((byte) (mIsReadOnly ? 1 : 0));
		dest.writeInt(mNumRows);
	}

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<MGuardGetFormLookupResponse> CREATOR = new Parcelable.Creator<MGuardGetFormLookupResponse>()
	{
		public MGuardGetFormLookupResponse createFromParcel(Parcel in)
		{
			return new MGuardGetFormLookupResponse(in);
		}

		public MGuardGetFormLookupResponse[] newArray(int size)
		{
			return new MGuardGetFormLookupResponse[size];
		}
	};

	public MGuardGetFormLookupResponse(Parcel in)
	{
		super(in);

		// header columns are not parceled, so they start out empty
		mHeaderColumns = new ArrayList<FormLookupHeaderColumnVO>();
		// readList appends into the list it is given rather than creating one, so an empty list
		// must exist first.
		mRows = new ArrayList<FormLookupRowVO>();
		in.readList(mRows, FormLookupRowVO.class.getClassLoader());
		mIsReadOnly = in.readByte() != 0;
		mNumRows = in.readInt();
	}

	public List<FormLookupHeaderColumnVO> getHeaderColumns()
	{
		return mHeaderColumns;
	}

	public boolean getIsReadOnly()
	{
		return mIsReadOnly;
	}

	public int getNumRows()
	{
		return mNumRows;
	}

	/**
	 * Returns the stored list itself, so a caller's edits show up in this response and in what a
	 * later writeToParcel writes.
	 */
	public List<FormLookupRowVO> getRows()
	{
		return mRows;
	}

	public void setHeaderColumns(List<FormLookupHeaderColumnVO> headerColumns)
	{
		mHeaderColumns = headerColumns;
	}

	public void setIsReadOnly(boolean isReadOnly)
	{
		mIsReadOnly = isReadOnly;
	}
	

	public void setNumRows(int numRows)
	{
		mNumRows = numRows;
	}

	public void setRows(List<FormLookupRowVO> rows)
	{
		mRows = rows;
	}
}
