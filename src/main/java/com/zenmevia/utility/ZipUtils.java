/*
 * Decodes a Base64 string of gzip-compressed bytes and returns the inflated bytes as UTF-8 text,
 * or null when an IOException occurs.
 */
package com.zenmevia.utility;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class ZipUtils {
	
	public static String unzip(String compressed) {
		try {
			
			byte[] zipByteArray = Base64.decode(compressed, Base64.DEFAULT);

			ByteArrayInputStream bis = new ByteArrayInputStream(zipByteArray);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			GZIPInputStream inStream = new GZIPInputStream(bis);

			byte[] tempBytes = new byte[1024];
			int i;
			// Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
			while ((i = inStream.read(tempBytes)) > 0) {
				bos.write(tempBytes, 0, i);
			}

			inStream.close();
			bos.close();

			// Decoding once after all chunks are collected keeps multi-byte characters split
			// across chunks intact.
			return new String(bos.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
    }
}
