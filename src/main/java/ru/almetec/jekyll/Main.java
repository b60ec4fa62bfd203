/*
 * Creates a Jekyll-style Markdown post under the relative "_posts" directory, fills it with front
 * matter stamped with the current time, and prints its file name; only "-n name" is handled.
 */
package ru.almetec.jekyll;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

public class Main {

    public static void main(String[] args) {
        // "-n" given without a name also lands here.
        if (args.length < 2) {
            System.out.println("No command do nothing\n" +
                    "possible options:\n" +
                    "-n name  Creates new post \n");
            return;
        }

        String command = args[0];

        if ("-n".equals(command)) {
            String name = args[1];
            // One timestamp feeds both the front matter and the file name, so they agree.
            Date currentDate = new Date(System.currentTimeMillis());
            String template = "---\n" +
                    "layout: post\n" +
                    "title:  \"\"\n" +
                    "date:   " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(currentDate) + "\n" +
                    "categories: \n" +
                    "---\n\n";

            // For name "hello" this yields "yyyy-MM-dd-hello.markdown" with today's date.
            String fileName = new SimpleDateFormat("yyyy-MM-dd").format(currentDate) + "-" + name + ".markdown";

            // Resolved against the working directory; a missing "_posts" makes createFile throw
            // IOException.
            final Path path = FileSystems.getDefault().getPath("_posts", fileName);

            try {
                if (!Files.exists(path)) {
                    Files.createFile(path);
                }
                // Overwrites any same-day post of that name; the list form appends a line
                // separator after the template.
                Files.write(path, Collections.singletonList(template));
                System.out.println(fileName);
            } catch (IOException e) {
                System.out.println("Exception writing file");
                e.printStackTrace();
            }
        }

    }
}
