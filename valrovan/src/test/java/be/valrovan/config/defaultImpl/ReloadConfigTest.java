/*
 * Tests reloadConfig through its direct action when a backup path is configured. The service
 * compares the current configuration with the stored copy, writes a backup file holding the
 * differences and the old copy, and then replaces the stored copy. The core config is swapped for
 * one whose configBackupPath is a temporary directory, and the original is restored in finally.
 */
package be.valrovan.config.defaultImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import be.valrovan.core.service.ValrovanCoreConfig;
import be.valrovan.core.woapp.TestApplication;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.file.Files;

import org.junit.Test;

public class ReloadConfigTest {

	/**
	 * Reads a whole file as text in the platform default charset.
	 */
	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void reloadConfigBacksUpTheStoredCopyWhenApplicationConfChanged() throws Exception {
		TestApplication.application();
		ValrovanCoreConfig original = ValrovanCoreConfig.getConfig();
		final File dir = Files.createTempDirectory("conf-backup").toFile();
		// Only configBackupPath is overridden. It ends with a separator so that the file names the
		// service appends land inside the temporary directory.
		WDLConfig.setConfigForService(new ValrovanCoreConfig() {
			@Override
			public String configBackupPath() {
				return dir.getPath() + File.separator;
			}
		}, ValrovanCoreConfig.VALROVAN_CORE_NAME);
		try {
			File stored = new File(dir, "applicationDLApplication.conf");
			// The stored copy says PROD while the current configuration says DEV, so the reload
			// finds one differing leaf.
			Files.write(stored.toPath(), "{ ValrovanCore = { configurationName = PROD; }; }".getBytes());
			FilenameFilter backups = (d, name) -> name.startsWith("backup_DLApplication_") && name.endsWith(".txt");

			assertTrue(TestApplication.get("wa/DLConfigServiceDefaultImplementationDA/reloadConfig").body.contains("SUCCESS"));
			File[] written = dir.listFiles(backups);
			assertEquals(1, written.length);
			String backup = read(written[0]);
			// The expected backup starts with a comment block holding the differences in the form
			// WDLToolBox.differences builds, new = DEV and old = PROD. The old stored copy follows
			// it word for word.
			assertTrue(backup, backup.startsWith("/****** DIFFERENCES *****\n{ValrovanCore = {configurationName = {new = DEV; old = PROD; }; }; }\n*/"));
			assertTrue(backup.endsWith("{ ValrovanCore = { configurationName = PROD; }; }"));
			// the stored copy is now this Application.conf, so the next reload finds no difference
			assertTrue(read(stored).contains("configurationName = DEV;"));
			// A second reload finds no difference, so no new backup is written and the count stays
			// at one.
			TestApplication.get("wa/DLConfigServiceDefaultImplementationDA/reloadConfig");
			assertEquals(1, dir.listFiles(backups).length);
		} finally {
			WDLConfig.setConfigForService(original, ValrovanCoreConfig.VALROVAN_CORE_NAME);
		}
	}
}
