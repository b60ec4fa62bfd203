/*
 * Tests the command-line entry point by redirecting standard output into a buffer, then checking
 * what it prints and what it writes under a relative _posts folder. Each test creates that folder
 * itself when it needs it. Teardown restores the real output stream and deletes the folder's files
 * and then the folder, so no state carries between tests.
 */
package ru.almetec.jekyll;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest {

    private final File posts = new File("_posts");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream systemOut = System.out;

    @Before
    public void captureOutput() {
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        System.setOut(systemOut);
        // listFiles returns null when the folder does not exist, as in the missing-folder test, so
        // the loop falls back to an empty array.
        File[] written = posts.listFiles();
        for (File file : written == null ? new File[0] : written) {
            file.delete();
        }
        posts.delete();
    }

    @Test
    public void newPostIsWrittenWithFrontMatter() throws Exception {
        assertTrue(posts.mkdir());
        Main.main(new String[]{"-n", "hello"});

        Date now = new Date();
        String fileName = new SimpleDateFormat("yyyy-MM-dd").format(now) + "-hello.markdown";
        assertEquals(fileName, out.toString().trim());
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now);
        // The expected file is the front-matter block followed by the platform line separator,
        // read back as UTF-8.
        assertEquals("---\nlayout: post\ntitle:  \"\"\ndate:   " + date + "\ncategories: \n---\n\n" + System.lineSeparator(),
                new String(Files.readAllBytes(new File(posts, fileName).toPath()), "UTF-8"));
    }

    @Test
    public void nameAloneOnlyPrintsUsage() {
        assertTrue(posts.mkdir());
        Main.main(new String[]{"-n"});

        assertTrue(out.toString().startsWith("No command do nothing"));
        // An empty listing shows no file was created in the existing folder.
        assertArrayEquals(new String[0], posts.list());
    }

    @Test
    public void missingPostsFolderIsReported() {
        Main.main(new String[]{"-n", "hello"});

        // Without the folder, this message is the only printed text; trim drops the trailing
        // newline.
        assertEquals("Exception writing file", out.toString().trim());
    }
}
