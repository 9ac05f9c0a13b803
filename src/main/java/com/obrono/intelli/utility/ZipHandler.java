/*
 * Packs a file or folder into a zip and extracts zips, reporting byte progress through
 * ZipHandlerCallBack. Progress and size totals are public static fields, shared by every instance
 * and reset at the start of each zip or unzip. unzip reads the archive twice: a first pass creates
 * folders and empty files and adds up the uncompressed size, then a second pass writes the data.
 * Every entry path in unzip goes through resolveEntryFile so it stays inside the target folder.
 * unZip is a separate static extractor built on Commons Compress that reports progress after every
 * buffer.
 */
package com.obrono.intelli.utility;

import android.content.Context;

import com.obrono.intelli.entities.FileInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public class ZipHandler {
	/**
	 * Running byte total of the current zip or unzip; being static, concurrent operations share
	 * it.
	 */
	public static long updatedProgress;
	public static long ZipOriginalFolderSize;
	/**
	 * Total uncompressed bytes counted by unzip's first pass; reset to zero at its start.
	 */
	public static long UncompressedFileSize;
	public static  LinkedHashMap<String,FileInfo> listOFUncompressedFiles;
	G9Log mG9Log;

	public ZipHandler(Context context) {
		this.mG9Log = G9Log.getInstance(context, getClass());
	}

	/**
	 * Recursively adds the lengths of all files below sourcePath. A missing path gives 0, and so
	 * does a plain file path, because listFiles returns null for it.
	 */
	private static long calculateDirectorySize(String sourcePath) {
		long folderSize = 0;

		File folder = new File(sourcePath);
		if(folder.exists()){
			// this will return only the direct children of folder, not the content of subfolders
			File[] existingFiles = folder.listFiles();
			if(existingFiles != null){
				for (int i = 0; i < existingFiles.length; i++) {				
					if (existingFiles[i].isDirectory()) {
						folderSize += calculateDirectorySize(existingFiles[i].getPath());
					} else {
						folderSize += existingFiles[i].length();

					}
				}
			}
		}
		return folderSize;
	}

	public boolean zip(String sourcePath,String destfile,ZipHandlerCallBack itg){

		mG9Log.Log("ZipHandler: Source Is: "+sourcePath);
		mG9Log.Log("ZipHandler: Destination Is: "+destfile);

		updatedProgress = 0;
		// zip only stores this total; updatedProgress counts toward it as bytes are written.
		ZipOriginalFolderSize = calculateDirectorySize(sourcePath);
		File SourceFile = new File(sourcePath);
		try  
		{
			FileOutputStream dest = new FileOutputStream(destfile); 
			ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));

			// A single file becomes one entry named by its last path segment, so "/sdcard/a/b.txt"
			// becomes entry "b.txt".
			if(!SourceFile.isDirectory()){		 
				BufferedInputStream origin;
				int BUFFER = 2048;
				byte data[] = new byte[BUFFER];

				FileInputStream fi = new FileInputStream(sourcePath);				 
				origin = new BufferedInputStream(fi, BUFFER);
				ZipEntry entry = new ZipEntry(getLastPathComponent(sourcePath));
				out.putNextEntry(entry);			 
				int count;
				int x = 0;
				while((count = origin.read(data, 0, BUFFER)) != -1)
				{
					out.write(data, 0, count);
					updatedProgress += count;
					// The first update fires on the 51st buffer and then every 50 buffers; with
					// 2048-byte reads that is after 104448 bytes, then every 102400 bytes.
					if(x == 50){
						itg.onExtractionUpdate(updatedProgress);
						x = 0;
					}				 
					x++;
				}
			}else{
				// Cutting the parent path's length keeps the source folder's own name in entry
				// names: for source "/sdcard/docs" the length is 7, so "/sdcard/docs/a.txt"
				// becomes entry "/docs/a.txt".
				zipSubFolder(out, SourceFile, SourceFile.getParent().length(),itg);     
			}
			// Closing the ZipOutputStream writes the archive's closing data; any exception instead
			// returns false, and the file already created at destfile stays.
			out.close();  
			return true;
		} catch(Exception e) 
		{
			e.printStackTrace();   
			return false;    
		}

	}

	/**
	 * Recursively adds each file below folder as an entry named by its path minus the first
	 * basePathLength characters. Any path containing ".cache" is skipped, which drops whole
	 * folders with that text in their names. Directories get no entries of their own, so empty
	 * folders are not stored.
	 */
	private static void zipSubFolder(ZipOutputStream out, File folder,int basePathLength,ZipHandlerCallBack itg) throws IOException 
	{  

		File[] fileList = folder.listFiles();   
		BufferedInputStream origin;    
		if(fileList != null){
			for (File file : fileList) 
			{    	
				if(!file.getPath().contains(".cache"))
				{
					if (file.isDirectory()) 
					{    
						zipSubFolder(out, file, basePathLength,itg);
					} 
					else 
					{         
						int BUFFER = 2048 ;      
						byte[] data=new byte[BUFFER];                   
						String unmodifiedFilePath = file.getPath();                   
						String relativePath = unmodifiedFilePath.substring(basePathLength);                             
						FileInputStream fi = new FileInputStream(unmodifiedFilePath);                        
						origin = new BufferedInputStream(fi, BUFFER);                       
						ZipEntry entry = new ZipEntry(relativePath);               
						out.putNextEntry(entry);                                
						int count;   
						int x = 0;
						while((count = origin.read(data, 0, BUFFER)) != -1) 
						{                  
							out.write(data, 0, count);     
							updatedProgress += count;
							if(x == 50){
								itg.onExtractionUpdate(updatedProgress);
								x = 0;
							}				 
							x++;
						}                                     
						origin.close();   
					}  
				}
			}
		}
	}

	public static String getLastPathComponent(String filePath) {  
		String[] segments = filePath.split("/");
		String lastPathComponent = segments[segments.length - 1];   
		return lastPathComponent;  
	} 

	/**
	 * onExtractionUpdate receives the running byte total, not the size of one read.
	 */
	public interface ZipHandlerCallBack{
		public void onExtractionSuccess();
		public void onExtractionFailed();	
		public void onExtractionUpdate(long count);
		public void OnStartedCalculating();
		public void OnFinishedCalculating();
		public void OnStartedExtraction();
	}

	public void unzip(String zipFilePath,String targetDirectoryPath,ZipHandlerCallBack ACallBack){		

		boolean calSuccess = true;
		ACallBack.OnStartedCalculating();

		new LinkedHashMap<String,FileInfo>();
		String targetDirectory = targetDirectoryPath;		

		// mkdirs creates the target and any missing parents; its result is not checked.
		dirChecker(targetDirectory);		


		updatedProgress = 0;
		UncompressedFileSize = 0;
		try{						
			FileInputStream fis = new FileInputStream(zipFilePath);
			ZipInputStream zis = new ZipInputStream(fis);
			ZipEntry ze;

			updatedProgress = 0;

			while ((ze = zis.getNextEntry()) != null) {
			ze.toString();    
			if(ze.isDirectory()){	        	   
			// Directory entries are created inside targetDirectory; files below create their own
			// parent folders.
			dirChecker(resolveEntryFile(targetDirectory, ze.getName()).getPath());
			}
			else{
			File entryFile = resolveEntryFile(targetDirectory, ze.getName());
			String extractedFileName = entryFile.getParentFile().getPath();
			dirChecker(extractedFileName);
			// Opening the stream creates an empty file at the entry path in this pass; the bytes
			// read below are only counted, and the second pass writes them.
			FileOutputStream fout = new FileOutputStream(entryFile);
			final int BUFFER = 64*1024;
			byte[] buffer = new byte[BUFFER];
			int count = -1;
			// Count The Size Of Uncompressed File
			while ((count = zis.read(buffer)) > 0) {
			UncompressedFileSize+=count;
			}        	   
			zis.closeEntry();
			fout.close();
			}
			}        

			zis.close();

		}catch(Exception e){
			mG9Log.Log("ZipHandler: Error Calculating Zip Size: "+e.toString());
			calSuccess = false;
		}

		if(calSuccess){
			ACallBack.OnFinishedCalculating();
			ACallBack.OnStartedExtraction();
		}else{
			ACallBack.onExtractionFailed();
		}


		// calSuccess is never set back to true, so a failed size pass makes the final report
		// onExtractionFailed even if this pass succeeds.
		try
		{

			FileInputStream fin = new FileInputStream(zipFilePath);
			ZipInputStream zin = new ZipInputStream(new BufferedInputStream(fin));
			ZipEntry ze = null;

			updatedProgress = 0;

			while ((ze = zin.getNextEntry()) != null) {

				// Each read is copied into baos, written to fos and cleared, so baos never holds
				// more than one 1024-byte read.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] bytesIn = new byte[1024];
				String filename = ze.getName();
				// Directory entries are created as folders and have no data to write.
				if (ze.isDirectory()) {
					dirChecker(resolveEntryFile(targetDirectory, filename).getPath());
					zin.closeEntry();
					continue;
				}
				// No parent folders are made here; they come from the first pass's dirChecker
				// calls. resolveEntryFile throws IOException for names escaping the target, which
				// is caught below and ends extraction with failure.
				FileOutputStream fos = new FileOutputStream(resolveEntryFile(targetDirectory, filename));
				int x = 0;
				int readCount = 0;
				// Read the inputstream from zipped file and write to fileoutputstream
				while ( (readCount = zin.read(bytesIn)) != -1) {
					baos.write(bytesIn, 0, readCount);
					baos.writeTo(fos);
					// Reset is used to clear the buffer for the ByteArrayOutputStream Object
					baos.reset();

					updatedProgress += readCount;

					if(x == 50){
						ACallBack.onExtractionUpdate(updatedProgress);
						x = 0;
					}				 
					x++;
				}
				fos.close();
				zin.closeEntry();
			}
			zin.close();
		} catch(IOException ioe) {
			ioe.printStackTrace();
			calSuccess = false;

		}		
		// Report the result to the caller through the CallBack methods
		if(calSuccess){
			ACallBack.onExtractionSuccess();
		}else{
			ACallBack.onExtractionFailed();
		}



	}

	// Resolves a zip entry name against the target directory and keeps it inside that directory
	private static File resolveEntryFile(String targetDirectory, String entryName) throws IOException {
		// The strings are joined without a separator, so targetDirectory needs a trailing one:
		// "/data/out/" with "a/b.txt" gives "/data/out/a/b.txt". Canonical paths resolve "..", so
		// "../x" lands outside basePath and is rejected; the separator added to basePath stops
		// "/data/out2" from passing as a prefix match of "/data/out".
		File entryFile = new File(targetDirectory + entryName);
		String basePath = new File(targetDirectory).getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!entryFile.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Zip entry is outside of the target directory: " + entryName);
		}
		return entryFile;
	}

	// Pre-Check method to ensure that there is a directory to write the uncompressed data to
	private static void dirChecker(String dir) {
		File f = new File(dir);
		if(!f.isDirectory()) {
			f.mkdirs();
		}
	}

	/**
	 * Writes each file entry's bytes to the file at targetDirectory, creating its parent folders,
	 * and returns the names of all file entries read. Success is reported only when at least one
	 * file entry was found.
	 */
	public static List<String> unZip(File zipFile, File targetDirectory, ZipHandlerCallBack itg) throws IOException {

		itg.OnStartedExtraction();
		List<String> zipEntryNames = new ArrayList<String>();
		FileInputStream fis = new FileInputStream(zipFile);
		ZipArchiveInputStream zis = new ZipArchiveInputStream(fis);
		for (ZipArchiveEntry ze; (ze = zis.getNextZipEntry()) != null; ) {
			if ( ze.isDirectory() ) continue;
			File extFile = targetDirectory;
			File extDir = extFile.getParentFile();
			if ( ! extDir.exists()) extDir.mkdirs();
			// This local hides the static field, so progress restarts at 0 for each entry and the
			// static updatedProgress is left untouched.
			long updatedProgress = 0;

			OutputStream out = new FileOutputStream(extFile);
			byte[] buffer = new byte[16384];
			int length;

			while (-1 != (length = zis.read(buffer))) {
				out.write(buffer, 0, length);
				updatedProgress += length;
				// Progress is reported after every 16384-byte buffer, not every 50 buffers as in
				// the other methods.
				itg.onExtractionUpdate(updatedProgress);
			}

			out.close();
			zipEntryNames.add(ze.getName());
		}
		zis.close();
		if(zipEntryNames.size() > 0){
			itg.onExtractionSuccess();
		}else{
			itg.onExtractionFailed();
		}
		return zipEntryNames;
	}
}
