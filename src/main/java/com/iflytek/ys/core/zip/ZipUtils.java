/*
 * Unpacks zip archives onto disk, lists an archive's entries, and gzip-compresses or decompresses
 * byte arrays, all as static helpers that share no state. None of them throws checked exceptions
 * to the caller. Instead, unzip reports failure as false, listEntries returns whatever entries it
 * managed to read, and gunzip returns null. The archive and the streams are released in finally
 * blocks.
 */
package com.iflytek.ys.core.zip;

import android.os.Build;

import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils
{
	/**
	 * 功能描述：解压缩zip文件 <br/>
	 *
	 * @param zipFile --zip的路径
	 * @param path --解压缩的目标路径
	 * @return 解压成功返回true，出错返回false
	 */
	public static boolean unzip(String zipFile, String path)
	{
		ZipFile zipFileReader = null;
		try
		{
			// Appending the separator lets entry names be concatenated directly, so "out" plus
			// "a.txt" becomes "out/a.txt" rather than "outa.txt".
			if (!path.endsWith(File.separator))
			{
				path = path + File.separator;
			}
			zipFileReader = new ZipFile(new File(zipFile));
			Enumeration<?> list = zipFileReader.entries();
			// The canonical root ends with a separator so the prefix check is exact: a sibling
			// such as "out2/x" does not start with "/…/out/".
			String destRoot = new File(path).getCanonicalPath() + File.separator;
			ZipEntry entry = null;
			File destDir = null;
			InputStream in = null;
			OutputStream out = null;
			byte[] buf = new byte[8192];
			int len = 0;
			while (list.hasMoreElements())
			{
				entry = (ZipEntry) list.nextElement();
				destDir = new File(path + entry.getName());
				// 拒绝解压到目标路径之外的entry
				if (!destDir.getCanonicalPath().startsWith(destRoot))
				{
					// An entry like "../x" resolves outside destRoot and aborts the whole
					// extraction, and files already written by earlier entries stay on disk.
					return false;
				}
				if (entry.isDirectory())
				{
					destDir.mkdirs();
				}
				else
				{
					// Parents are created here because an archive need not contain directory
					// entries before the files inside them.
					if (!destDir.getParentFile().exists())
					{
						destDir.getParentFile().mkdirs();
					}
					try
					{
						out = new FileOutputStream(destDir);
						out = new BufferedOutputStream(out);
						in = zipFileReader.getInputStream(entry);
						while ((len = in.read(buf)) > 0)
						{
							out.write(buf, 0, len);
						}
						out.flush();
					}
					catch (IOException e)
					{
						// A write or read failure on one entry stops extraction with false,
						// leaving earlier entries extracted.
						return false;
					}
					finally
					{
						if (null != in)
						{
							try
							{
								in.close();
							}
							catch (IOException e)
							{
								//do nothing
							}
						}
						if (null != out)
						{
							try
							{
								// Closing the buffered wrapper also flushes it and closes the
								// underlying FileOutputStream.
								out.close();
							}
							catch (IOException e)
							{
								//do nothing
							}
						}
					}
				}
			}
		}
		catch (IOException e1)
		{
			return false;
		}
		finally
		{
			if (null != zipFileReader)
			{
				try
				{
					zipFileReader.close();
				}
				catch (IOException e)
				{
					//do nothing
				}
			}
		}
		return true;
	}
	
	/**
	 * 功能描述：列举zip压缩包的entry<br/>
	 *
	 * @param zipFile --zip的路径
	 * @return 读取出错时返回已读到的entry
	 */
	public static List<ZipEntry> listEntries(String zipFile)
	{
		ZipFile zipFileReader = null;
		List<ZipEntry> entries = new ArrayList<ZipEntry>();
		try
		{
			// If the archive cannot be opened the list stays empty; a failure while enumerating
			// returns the entries collected so far.
			zipFileReader = new ZipFile(new File(zipFile));
			Enumeration<?> list = zipFileReader.entries();
			while (list.hasMoreElements())
			{
				entries.add((ZipEntry) list.nextElement());
			}
		}
		catch (IOException e)
		{
			//nothing to do
		}
		finally
		{
			if (null != zipFileReader)
			{
				try
				{
					zipFileReader.close();
				}
				catch (IOException e)
				{
					//do nothing
				}
			}
		}
		return entries;
	}
	
	/**
	 * 功能描述：gzip压缩<br/>
	 *
	 * @param values
	 * @return 压缩后的数据
	 */
	public static byte[] gzip(byte[] values) {
		ByteArrayInputStream in = null;
		ByteArrayOutputStream out = null;
		GZIPOutputStream gos = null;
		byte[] bs = null;
		try {
			in = new ByteArrayInputStream(values);
			out = new ByteArrayOutputStream();
			gos = new GZIPOutputStream(out);
			// bs 先作读缓冲区，成功后再存放压缩结果
			bs = new byte[1024 * 8];
			int num = 0;
			while ((num = in.read(bs)) != -1) {
				gos.write(bs, 0, num);
			}
			// finish writes the remaining deflated data and the gzip trailer into out; without it
			// toByteArray would yield a truncated stream.
			gos.finish();
			// API 19 上不调用 flush
			if(StringUtils.parseIntOrZero(Build.VERSION.SDK) != 19){
				gos.flush();
			}
			// The compressed bytes replace the buffer only after every step above has succeeded.
			bs = out.toByteArray();
		} catch (IOException e) {
			Logger.d("ZipUtils", "gZip() error!", e);
		} finally {	
			if (null != gos) {
				try {
					gos.close();
				} catch (IOException e) {
					/* Do nothing */
				}
			}
			if (null != out) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					/* Do nothing */
				}
			}
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					/* Do nothing */
				}
			}
		}
		return bs;
	}
	
	/**
	 * 功能描述：gzip解压缩<br/>
	 *
	 * @param values
	 * @return 解压后的数据，出错时返回null
	 */
		public static byte[] gunzip(byte[] values) {
			byte[] ret = null;
			
			GZIPInputStream gis = null;
			ByteArrayInputStream bis = null;
			ByteArrayOutputStream bos = null;
			
			byte[] buf = new byte[1000];//NOPMD
			try {
				bis = new ByteArrayInputStream(values);
				gis = new GZIPInputStream(bis);
				
				bos = new ByteArrayOutputStream();
				
				int len = 0;
				// Reading continues until the end of the gzip data; corrupt or non-gzip input
				// throws and is caught below.
				while ((len = gis.read(buf)) != -1) {
					bos.write(buf, 0, len);
				}
				
				bos.flush();
				// ret is set only on success, so any exception, including the NullPointerException
				// from a null input array, leaves the result null.
				ret = bos.toByteArray();

			} catch (Exception e) {
				if(Logger.isLogEnabled()) {
					Logger.e("ZipUtils", "unGzip2() exception = " + e);
				}				
			}finally {
				// Closing gis also closes the wrapped ByteArrayInputStream, so bis needs no
				// separate close.
				if (null != gis) {
					try {
						gis.close();
					} catch (Exception e) {
						if(Logger.isLogEnabled()) {
							Logger.e("ZipUtils", "unGzip2() e = " + e);
						}
					}
				}		
				if (null != bos) {
					try {
						bos.close();
					} catch (Exception e) {
						if(Logger.isLogEnabled()) {
							Logger.e("ZipUtils", "unGzip2() e = " + e);
						}
					}
				}		
			}
			return ret;
		}
}
