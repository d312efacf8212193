/* Stand-in for RxEasyHttp's GsonDiskConverter: reads and writes cached replies as UTF-8 JSON text. */
package com.zhouyou.http.cache.converter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GsonDiskConverter {
    public String load(File f) throws IOException { return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8); }
    public void save(File f, String json) throws IOException { Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8)); }
}
