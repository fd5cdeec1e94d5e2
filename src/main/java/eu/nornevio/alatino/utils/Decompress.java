/*
 * Streams each entry of a zip asset into a target directory. Directory entries become directories,
 * and file entries are copied through one shared buffer. The constructor only stores the asset
 * name, the target and the context; all the work happens in unzip, which returns the directory it
 * wrote to.
 */
package eu.nornevio.alatino.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip from the assets into a directory.
 */
public class Decompress {

	private final String zipAsset;
	private final String location;
	private final Context contx;

	public Decompress(String zipAsset, String location, Context contx) {
		this.zipAsset = zipAsset;
		this.location = location;
		this.contx = contx;
	}

	/**
	 * Unpacks into location, under the external storage root when toSdCard is true and as the
	 * bare path otherwise, as DataBaseHelper.checkSD builds myPath. Returns the directory.
	 */
	public String unzip(boolean toSdCard) throws IOException {
		String dir = location;
		// location is appended directly to the storage root, so it must begin with a separator:
		// "/x" becomes the root path followed by "/x".
		if (toSdCard)
			dir = Environment.getExternalStorageDirectory().getAbsoluteFile() + location;
		new File(dir).mkdirs();

		ZipInputStream zin = new ZipInputStream(contx.getAssets().open(zipAsset));
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				// A file entry's parent must already exist, from dir or an earlier directory
				// entry, or FileOutputStream throws FileNotFoundException.
				File out = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				FileOutputStream fout = new FileOutputStream(out);
				try {
					int n;
					// read returns -1 at the end of the current entry, so each copy stops at its
					// entry's boundary.
					while ((n = zin.read(buffer)) > 0)
						fout.write(buffer, 0, n);
				} finally {
					fout.close();
				}
			}
		} finally {
			zin.close();
		}
		return dir;
	}
}
