/*
 * Part of a stand-in for the app's backend server (http://backend.example:836/api/), which can't be
 * had. Not the real server: a small JDK-only replacement for running the app and its tests.
 *
 * ZhijiData: reads the banner and list entries served by index/calendarList, index/banner and
 * index/zhijiListForIOS from the plain data file stubs/backend/zhiji.txt (format described there).
 */
package backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ZhijiData {

    /** Records of the [banner] sections and of the [zhiji] sections, in file order. */
    final List<Map<String, String>> banners = new ArrayList<>();
    final List<Map<String, String>> entries = new ArrayList<>();

    static ZhijiData load(File file) throws IOException {
        ZhijiData data = new ZhijiData();
        Map<String, String> current = null;
        int lineNo = 0;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            lineNo++;
            String t = line.strip();
            if (t.isEmpty() || t.startsWith("#")) continue;
            if (t.equals("[banner]") || t.equals("[zhiji]")) {
                current = new LinkedHashMap<>();
                (t.equals("[banner]") ? data.banners : data.entries).add(current);
                continue;
            }
            int colon = t.indexOf(':');
            if (current == null || colon < 0) {
                throw new IOException(file + ":" + lineNo + ": expected [banner], [zhiji] or 'key: value'");
            }
            current.put(t.substring(0, colon).strip(), t.substring(colon + 1).strip());
        }
        return data;
    }

    /** The data file: the system property backend.data, else stubs/backend/zhiji.txt in the working directory. */
    static File find() {
        return new File(System.getProperty("backend.data", "stubs/backend/zhiji.txt"));
    }
}
