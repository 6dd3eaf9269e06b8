/*
 * Mutable holder for a target width and height, a Bitmap compression format and quality, a prefix
 * and a directory string, and a CacheKey. The constructor stores each value without checks.
 */
package app.media.model;

import android.graphics.Bitmap;

public final class ImageExportOptions {

	public int width;
	public int height;

	public Bitmap.CompressFormat format;
	public int quality;
	public String prefix;
	public String directory;

	public CacheKey key;

	public ImageExportOptions(
			int width,
			int height,
			Bitmap.CompressFormat format,
			int quality,
			String prefix,
			String directory,
			CacheKey key
	){
		this.width = width;
		this.height = height;
		this.format = format;
		this.quality = quality;
		this.prefix = prefix;
		this.directory = directory;
		this.key = key;
	}
}
