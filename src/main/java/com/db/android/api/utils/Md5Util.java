/*
 * Computes MD5 digests as lowercase hexadecimal text, either of a string's UTF-8 bytes or of a
 * file's contents read in chunks. Each digest byte becomes exactly two hex digits, which gives a
 * 32-character result.
 */
package com.db.android.api.utils;

import com.ali.fixHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util
{
  static
  {
    fixHelper.fixfunc(new int[] { 2392, 1 });
  }

  public static String md5(String text)
  {
    // Stays empty if UTF-8 is reported unsupported, while a missing MD5 algorithm is rethrown as a
    // RuntimeException.
    String result = "";
    try
    {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.reset();
      digest.update(text.getBytes("utf-8"));
      byte[] bytes = digest.digest();
      StringBuilder builder = new StringBuilder();
      int length = bytes.length;
      for (int j = 0; j < length; j++)
      {
        int k = bytes[j];
        // Turns the signed byte into 0..255, so -1 becomes 255 and prints as ff; values below 16
        // get a leading zero, so 10 prints as 0a.
        if (k < 0)
          k += 256;
        if (k < 16)
          builder.append("0");
        builder.append(Integer.toHexString(k));
      }
      result = builder.toString();
    }
    catch (NoSuchAlgorithmException e)
    {
    	throw new RuntimeException(e);
    }
    catch (UnsupportedEncodingException e)
    {
    	e.printStackTrace();
    }
	return result;
  }

  private static String md5OfFile(String path)
  {
    try
    {
      File file = new File(path);
      MessageDigest digest = MessageDigest.getInstance("md5");
      FileInputStream stream = new FileInputStream(file);
      // Reads 10240 bytes at a time, so the whole file need not fit in memory.
      byte[] buffer = new byte[10240];
      int read;
      while ((read = stream.read(buffer)) != -1)
        digest.update(buffer, 0, read);
      byte[] bytes = digest.digest();
      StringBuffer hex = new StringBuffer();
      for (byte b : bytes)
      {
        // Masking with 0xFF does the same unsigned conversion as adding 256 to negatives, so byte
        // -16 gives f0.
        String str = Integer.toHexString(b & 0xFF);
        if (str.length() == 1)
          hex.append("0");
        hex.append(str);
      }
      try
      {
        // An error while closing is ignored, since the digest has already been computed.
        stream.close();
      }
      catch (Exception e)
      {
      }
      return hex.toString();
    }
    catch (Exception e)
    {
      // Any failure, including a missing file, gives an empty string rather than an exception.
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Uses the same byte-to-hex conversion as md5, applied to a digest that has already been
   * computed.
   */
  private static String toHexString(byte[] bytes)
  {
    StringBuilder builder = new StringBuilder();
    int length = bytes.length;
    for (int j = 0; j < length; j++)
    {
      int k = bytes[j];
      if (k < 0)
        k += 256;
      if (k < 16)
        builder.append("0");
      builder.append(Integer.toHexString(k));
    }
    return builder.toString();
  }
}
