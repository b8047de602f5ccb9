package be.valrovan.core.utils;

import be.valrovan.core.woapp.WDLApplication;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * this class allows to read the content of a zip file (or a tar.gz / tgz file)
 * <ul>
 * <li>tmpFileSystemPath : path for the file on the file system</li>
 * <li>filePath : path in the archive file structure</li>
 * </ul>
 * <br>
 * USAGE:<br>
 * 
 * <code><br>
 * NSArray uncompressedFiles = WDLUncompressedFile.uncompressedFiles(inputStream,fileName,tmpPath,thumbnailFolder);<br> Enumeration en=uncompressedFiles.objectEnumerator();<br> while(en.hasMoreElements()){<br> &nbsp; &nbsp;
 * WDLUncompressedFile f = (WDLUncompressedFile)en.nextElement();<br> &nbsp; &nbsp; <br> &nbsp; &nbsp; something=(Something)WDLToolBox.unarchive(f.file()); <br> &nbsp;&nbsp;
 * f.clean();&nbsp; // <i><font color=blue>IMPORTANT for the uncompressed files !!!</font></i><br> }<br> 
 * </code>
 */
public class WDLUncompressedFile {

    /** the path in the archive, the temporary path of the uncompressed file and of its thumbnail (or null) */
    private String filePath, tmpFileSystemPath, tmpThumbnailPath;

    /** logging support */
    private static Logger _logger = WDLLog.getLoggerForFrameworkAndClass("ValrovanCore", WDLUncompressedFile.class);

    /**
     * Only built by uncompressedFiles after the archive has been written out. tmpThumbnail is null
     * when the entry has no thumbnail.
     */
    private WDLUncompressedFile(String logicalPath, String tmpPath, String tmpThumbnail) {
        _logger.fine("new WDLUncompressedFile:"+logicalPath+";"+tmpPath+";"+tmpThumbnail);
        filePath = logicalPath;
        tmpFileSystemPath = tmpPath;
        tmpThumbnailPath = tmpThumbnail;
    }

    /**
     * creates a NSArray of WDLUncompressedFile from a compressed inputStream
     * 
     * @param inputStream of a zip, tar.gz or tgz file
     * @param fileName InputStream file name
     * @param tmpPath tmp path (Ex: tmp_dir+"/unzipped"
     * @param thumbnailFolder name of the folder holding the thumbnails
     * @return the uncompressed files
     */
    public static NSArray uncompressedFiles(InputStream inputStream, String fileName, String tmpPath, String thumbnailFolder) {
        System.out.println("uncompressedFiles:"+fileName+" - "+tmpPath);
        NSMutableArray array = new NSMutableArray();
        NSDictionary dic = null;

        // for the fileName., we want to keep only the file name, not any path
        fileName = fileName.substring(fileName.lastIndexOf(File.separator) + 1);

        // With no separator, lastIndexOf gives -1 and the whole name is kept. The .ZIP test
        // ignores case. Every other name goes to uncompress, which extracts only names ending in
        // .tar.gz or .tgz and otherwise gives an empty dictionary.
        if (fileName.toUpperCase().endsWith(".ZIP")) {
            dic = unzip(inputStream, tmpPath);
        }
        else {
            dic = uncompress(fileName, inputStream, tmpPath);
        }
        _logger.fine("dic:"+dic);

        Enumeration en = dic.allKeys().objectEnumerator();
        NSMutableArray thumbnailPaths = new NSMutableArray();
        NSMutableArray mainPaths = new NSMutableArray();
        String filePath;
        String fileTmpPath;
        String thumbnailTmpPath;
        NSMutableDictionary thumbnailsDictionary=new NSMutableDictionary();

        // The thumbnail file must be in a folder named thumbnailFolder
        // Before (inside) the folder, the path MUST be the same as the main resource.
        // For instance, resource_path:
        // aFolder/&lt;thumbnailFolder&gt;/resource_name
        while (en.hasMoreElements()) {
            filePath=(String) en.nextElement();
            // Skips thumbnails already matched to a main file. A thumbnail met before its main
            // file was added to mainPaths, and it is taken out below when the main file comes.
            if (!thumbnailPaths.containsObject(filePath)) {
                int lastSeparator = filePath.lastIndexOf(File.separator);
                String folderPath = filePath.substring(0, lastSeparator + 1);
                String fileName2 = filePath.substring(lastSeparator + 1);
                // Example: entry "a/b.jpg" with thumbnailFolder "thumbs" looks for
                // "a/thumbs/b.jpg". A root entry "b.jpg" gives folderPath "" and looks for
                // "thumbs/b.jpg". Entries with no such sibling stay main files without a
                // thumbnail.
                String thumbnailPath = folderPath + thumbnailFolder + File.separator + fileName2;
                if (dic.allKeys().containsObject(thumbnailPath)) {
                    thumbnailPaths.addObject(thumbnailPath);
                    //create a dictionary to track thumbnail keys to main resource keys
                    thumbnailsDictionary.setObjectForKey(dic.objectForKey(thumbnailPath), filePath);
                    _logger.fine("Founded thumbnail:" + thumbnailPath);
                    //In case the thumbnail arrives BEFORE the real resource - it is possible in the zip file. This will clean it up
                    if (mainPaths.containsObject(thumbnailPath)) {
                        mainPaths.removeObject(thumbnailPath);
                    }
                }
                mainPaths.addObject(filePath);
            }
        }

        // Let's iterate over the main files and add the existing thumbnail
        en = mainPaths.objectEnumerator();
        while (en.hasMoreElements()) {
            filePath=(String)en.nextElement();
            fileTmpPath=(String)dic.objectForKey(filePath);
            //get the associated thumbnail file in order to pass it to the file as well
            thumbnailTmpPath=(String)thumbnailsDictionary.objectForKey(filePath);
            array.addObject(new WDLUncompressedFile(filePath,fileTmpPath, thumbnailTmpPath));
        }
        return array;
    }

    /**
     * @return the part of the file name which is in the archive
     * path=folder1/folder2/fileName
     */
    public String filePath() {
        return filePath;
    }

    /**
     * the uncompressed file
     * 
     * @return a file :<code>tmpFileSystemPath</code>
     */
    public File file() {
        return new File(tmpFileSystemPath);
    }

    /**
     * @return a file of the uncompressed thubmnail
     */
    public File thumbnailFile() {
        // new File(null) throws NullPointerException, so check hasThumbnailFile first.
        return new File(tmpThumbnailPath);
    }

    /**
     * Returns true if a thumbnail file has been sent. No thumbnail otherwise.
     */
    public boolean hasThumbnailFile() {
        return (tmpThumbnailPath!=null);
    }

    /**
     * This will clean up everything that was created with this file in the tmp directory of the server
     *
     */
    public void clean() {
        // Only the two files are deleted. Folders created while extracting stay, and failed
        // deletes are not reported.
        file().delete();
        if (hasThumbnailFile()){
            thumbnailFile().delete();
        }
    }

    /* Function to delete folder recursively in any situation*/
    public static void removeDir(File d) {
        if (d.isDirectory()) {
            File[] children = d.listFiles();    
            for (int i = 0; i < children.length; i++) {
                // Children go first because File.delete cannot remove a non-empty directory.
                removeDir(children[i]);
            }
        }
        d.delete();
    }

    private static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                // Failures are printed, not thrown, so a finally block can call this without
                // hiding an exception already on its way.
                stream.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Utility method to unzip files.
     */
    private static void addZipEntryFiles(NSMutableDictionary result, ZipEntry zipEntry, ZipInputStream zis, String tmpPath) {
        FileOutputStream fos = null;
        if (zipEntry.isDirectory()) {
            _logger.fine("directory:" + zipEntry.toString());
        }
        else {
            try {
                WDLApplication.increaseStreamCounter();

                String fileName = zipEntry.toString();
                _logger.fine("fileName:" + fileName);

                // tmpPath is joined to the entry name as is, so it needs a trailing separator.
                // "/tmp/x" with "a.txt" gives "/tmp/xa.txt", which fails the check below and is
                // skipped.
                File unzippedFile = new File(tmpPath + fileName);
                //reject entries that would be written outside the temporary path
                if (!unzippedFile.getCanonicalPath().startsWith(new File(String.valueOf(tmpPath)).getCanonicalPath() + File.separator)) {
                    _logger.warning("Skipped zip entry outside tmp path:" + fileName);
                    return;
                }
                //check that the unzip directory really exists
                unzippedFile.getParentFile().mkdirs();
                fos = new FileOutputStream(unzippedFile);

                int count = -1;
                do {
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the current entry, so the loop copies one
                    // entry only and leaves the stream ready for getNextEntry.
                    count = zis.read(buffer);
                    if (count > 0)
                        fos.write(buffer, 0, count);
                }
                while (count > 0);

                fos.flush();
                fos.close();
                // Nulled so the finally block does not close it a second time.
                fos = null;

                //use 'fileName' as key and value is the temporary file of the unzipped file
                result.takeValueForKey(tmpPath + fileName, fileName);
            }
            catch (Exception e) {
                // A failed entry is left out of the result, and a partly written file may remain
                // on disk.
                System.out.println("Exception:"+e);
                e.printStackTrace();
            }
            finally {
                closeQuietly(fos);
            }
        }
    }

    /**
     * Utility method to unzip files. 
     * @param is input stream
     * @param tmpPath temporary absolute path
     */
    private static NSMutableDictionary unzip(InputStream is, String tmpPath) {
        NSMutableDictionary result = new NSMutableDictionary();

        ZipInputStream zis = new ZipInputStream(is);
        try {
            ZipEntry zipEntry = zis.getNextEntry();
            int i = 0;
            while (zipEntry != null) {
                i++;
                try {
                    // A failing entry does not stop the following ones. An error reading the next
                    // entry header ends the loop with the entries gathered so far.
                    addZipEntryFiles(result, zipEntry, zis, tmpPath);
                }
                catch (Exception e) {
                    System.out.println("e:"+e);
                }
                zipEntry = zis.getNextEntry();
            }
            // Closing the ZipInputStream also closes the caller's stream. zis is nulled so the
            // finally block skips it.
            zis.close();
            zis = null;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            closeQuietly(zis);
        }

        return result;

    }

    /**
     * Attempts to uncompress a gzipped and tarballed file (.tar.gz or .tgz) to the given temporary directory.
     * After uncompressing the archived file, it will provide a dictionary listing the newly uncompressed files.
     * The gzipped and tarballed file will then be removed.
     * 
     * @param fileName The actual name of the compressed file.
     * @param is The compressed file contents.
     * @param tmpDirPath The temporary directory.
     * @return A dictionary of the uncompressed file temporary paths, keyed by their path in the archive.
     */
    private static NSDictionary uncompress(String fileName, InputStream is, String tmpDirPath) {

        String dirPath = decompressFilePath(fileName, is, tmpDirPath);
        NSMutableDictionary dic = new NSMutableDictionary();
        _logger.info("uncompress: in path:" + dirPath);
        if (dirPath != null) {
            File dir = new File(dirPath);
            
            // Breadth-first walk over the whole of dirPath. Files that were already in that
            // directory before this archive are returned too.
            NSMutableArray folders = new NSMutableArray(dir);
            
            // Take one folder in the list
            // Put all its files in the dictionary while folders are added in the list
            // Stops when all folders have been added to files
            while (folders.count() > 0) {
                File aFolder = (File)folders.objectAtIndex(0);
                File[] children = aFolder.listFiles();
                folders.removeObjectAtIndex(0);
                
                for (int i = 0; i < children.length; i++) {
                    File item = children[i];
                    if (item.isDirectory()) {
                        _logger.fine("directory:" + item);
                        if (!folders.containsObject(item)) {
                            folders.addObject(item);
                        }
                    }
                    else {
                        _logger.fine("file:" + item);
                        String tmpPath=item.getAbsolutePath();
                        // The key is the path relative to tmpDirPath, so tmpDirPath must be
                        // absolute and spelled as getAbsolutePath gives it. Example: "/tmp/up/"
                        // and "/tmp/up/a/b.txt" give "a/b.txt".
                        String filePath=tmpPath.substring(tmpDirPath.length());
                        dic.setObjectForKey(tmpPath, filePath);
                    }
                }
            }
        }
        return dic;
    }

    private static String decompressFilePath(String fileName, InputStream inputStream, String tmpDir) {
        // Spaces become underscores in the saved archive path only; extraction and the walk in
        // uncompress use tmpDir unchanged. tmpDir is joined as is, so it needs a trailing
        // separator.
        String fullPath = WDLToolBox.replaceStringByStringInString(" ", "_", tmpDir) + WDLToolBox.replaceStringByStringInString(" ", "_", fileName);
        _logger.info("uncompress file : " + fullPath);
        try {
            String decompressionDir = tmpDir;
            // create the file in the given upload dir
            File f=new File(fullPath);
            f.getParentFile().mkdirs();

            FileOutputStream fo = new FileOutputStream(f);
            
            try {
                BufferedInputStream bis=new BufferedInputStream(inputStream);
                byte[] buff = new byte[512];
                ByteArrayOutputStream bos=new ByteArrayOutputStream();
                int len=0;
                // The whole upload is held in memory before it is written to the file.
                while((len=bis.read(buff))!=-1){
                    bos.write(buff,0,len);
                }
                try {
                    fo.write(bos.toByteArray());
                }
                catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
                bos.close();
                fo.close();
                inputStream.close();
                
            }
            catch (Exception e) {
                e.printStackTrace();
                // an incomplete upload is not untarred
                closeQuietly(fo);
                closeQuietly(inputStream);
                // The partial archive is deleted, and null tells uncompress there is nothing to
                // list.
                f.delete();
                return null;
            }

            if (fileName.endsWith(".tar.gz") || fileName.endsWith(".tgz")) {

                // successful upload, now untar it
                StringBuffer command = new StringBuffer("tar -xvzf ").append(fullPath).append(" -C ").append(decompressionDir);

                _logger.info("Executing command line: " + command);
                // Passed as an array, the arguments reach tar without a shell, so paths are not
                // split on spaces.
                String[] commandArgs = new String[] { "tar", "-xvzf", fullPath, "-C", decompressionDir };
                // the verbose listing is not read, so it goes nowhere instead of filling a pipe
                Process p = new ProcessBuilder(commandArgs).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                // The archive is deleted only after tar has finished with it.
                p.waitFor();
                p.destroy();

                // remove the gzipped file
                f.delete();

                // now cleanup the other .gz files
                p = Runtime.getRuntime().exec(new String[] { "gunzip", "-r", decompressionDir });
                // Waits so that uncompress lists the gunzipped files rather than the .gz ones.
                p.waitFor();
                p.destroy();
               
                // uncompress walks this directory; null instead means nothing was extracted.
                return decompressionDir;
            }
            // A name that is neither .tar.gz nor .tgz is not extracted, and its saved copy stays
            // on disk.
            _logger.warning("Unabled to decompress " + fileName);
            return null;
        }
        catch (Exception e) {
            _logger.warning(WDLLog.exceptionStackTrace(e));
        }
        return null;
    }
}
