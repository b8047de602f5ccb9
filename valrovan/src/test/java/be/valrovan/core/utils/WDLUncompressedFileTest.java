/*
 * Checks that WDLUncompressedFile unpacks an uploaded archive into a target directory and returns
 * one object per file. Zip entries come paired with their thumbnail from a named thumbnail folder,
 * and entries whose path leads outside the target are skipped. A gzip-compressed tar built with
 * the tar command is also unpacked. The per-file clean and removeDir then delete what was written.
 */
package be.valrovan.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.valrovan.core.woapp.TestApplication;

import com.webobjects.foundation.NSArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class WDLUncompressedFileTest {

	/**
	 * The arguments alternate between entry name and content, so an odd count throws
	 * ArrayIndexOutOfBoundsException. Contents are encoded with the platform default charset.
	 */
	private static byte[] zip(String... namesAndContents) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (int i = 0; i < namesAndContents.length; i += 2) {
				zip.putNextEntry(new ZipEntry(namesAndContents[i]));
				zip.write(namesAndContents[i + 1].getBytes());
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	@Test
	public void zipEntriesComeWithTheirThumbnailAndEscapingEntriesAreSkipped() throws Exception {
		TestApplication.application();
		File tmp = Files.createTempDirectory("unzipped").toFile();
		byte[] archive = zip("thumbs/pic.gif", "small", "pic.gif", "big", "docs/readme.txt", "text", "../escaped.txt", "evil");
		// The archive name ends in upper-case ".ZIP", the target path ends with a slash, and
		// "thumbs" names the thumbnail folder.
		NSArray files = WDLUncompressedFile.uncompressedFiles(new ByteArrayInputStream(archive), "upload/archive.ZIP", tmp.getPath() + "/", "thumbs");
		// Four entries give two files: thumbs/pic.gif becomes the thumbnail of pic.gif, and
		// ../escaped.txt is dropped.
		assertEquals(2, files.count());
		WDLUncompressedFile picture = (WDLUncompressedFile) files.objectAtIndex(0);
		assertEquals("pic.gif", picture.filePath());
		assertEquals("big", new String(Files.readAllBytes(picture.file().toPath())));
		assertTrue(picture.hasThumbnailFile());
		assertEquals("small", new String(Files.readAllBytes(picture.thumbnailFile().toPath())));
		WDLUncompressedFile readme = (WDLUncompressedFile) files.objectAtIndex(1);
		assertEquals("docs/readme.txt", readme.filePath());
		assertFalse(readme.hasThumbnailFile());
		assertFalse(new File(tmp.getParentFile(), "escaped.txt").exists());

		// clean deletes both the unpacked file and its thumbnail.
		picture.clean();
		assertFalse(picture.file().exists());
		assertFalse(picture.thumbnailFile().exists());
		WDLUncompressedFile.removeDir(tmp);
		assertFalse(tmp.exists());
	}

	/**
	 * The 60-second timeout turns a hang while unpacking into a failure.
	 */
	@Test(timeout = 60000)
	public void aTarGzIsUnpacked() throws Exception {
		File source = Files.createTempDirectory("tar-source").toFile();
		new File(source, "dir").mkdir();
		Files.write(new File(source, "dir/a.txt").toPath(), "A".getBytes());
		// enough entries for tar's listing of them to fill a pipe
		new File(source, "dir/many").mkdir();
		// Each of the 1000 names is "entry" repeated 18 times (90 characters) followed by its
		// index.
		for (int i = 0; i < 1000; i++)
			new File(source, "dir/many/" + "entry".repeat(18) + i).createNewFile();
		File archive = new File(source, "pack.tar.gz");
		// An exit status of 0 means the archive was built, which needs a tar command on the path.
		assertEquals(0, new ProcessBuilder("tar", "-czf", archive.getPath(), "-C", source.getPath(), "dir").start().waitFor());
		File tmp = Files.createTempDirectory("untarred").toFile();
		NSArray files = WDLUncompressedFile.uncompressedFiles(new FileInputStream(archive), "pack.tar.gz", tmp.getPath() + "/", "thumbs");
		// The 1000 empty files plus a.txt make 1001; the directories are not among the results.
		assertEquals(1001, files.count());
		WDLUncompressedFile file = (WDLUncompressedFile) files.objectAtIndex(0);
		// The order of results is not fixed, so the loop scans until it finds dir/a.txt.
		for (int i = 1; !file.filePath().equals("dir/a.txt"); i++)
			file = (WDLUncompressedFile) files.objectAtIndex(i);
		assertEquals("A", new String(Files.readAllBytes(file.file().toPath())));
		// the archive itself is removed
		assertFalse(new File(tmp, "pack.tar.gz").exists());
		WDLUncompressedFile.removeDir(tmp);
		WDLUncompressedFile.removeDir(source);
	}
}
