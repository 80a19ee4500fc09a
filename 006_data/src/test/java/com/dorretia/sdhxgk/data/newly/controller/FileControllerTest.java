/*
 * Checks the file endpoints end to end. Uploads are checked by fetching the returned URLs, and
 * metadata is checked through the dlp_file_add rows and the lookup and delete calls. upload sends
 * every name as a multipart part called file whose body is "body of " plus the name, so fetch can
 * compare the stored content with what was sent. Every file name contains sfx, and the after-each
 * hook deletes dlp_file_add rows by that text, so each test's rows are removed whether it passes
 * or fails.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class FileControllerTest extends BaseTest {

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM dlp_file_add WHERE file_name LIKE ?", "%" + sfx + "%");
    }

    String upload(String url, String... names) throws Exception {
        // All parts share the field name file, so upAll receives them as one list in the order
        // given.
        var req = MockMvcRequestBuilders.multipart(url);
        for (String n : names) {
            req.file(new MockMultipartFile("file", n, "text/plain", ("body of " + n).getBytes(StandardCharsets.UTF_8)));
        }
        return mvc.perform(req.header("Authorization", ADMIN)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    static String fetch(String url) throws Exception {
        // Reads the whole body at the URL as UTF-8. The uploads must be reachable from this
        // process for the content checks to pass.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void uploadToObjectStorage() throws Exception {
        String one = upload("/fileOption/up", "one-" + sfx + ".txt");
        assertEquals("body of one-" + sfx + ".txt", fetch(at(one, "$.url")));

        // upAll answers with one entry per file, in upload order, each with author and filePath.
        String ups = upload("/fileOption/upAll", "a-" + sfx + ".txt", "b-" + sfx + ".txt");
        assertEquals("管理员", at(ups, "$[0].author"));
        assertEquals("body of b-" + sfx + ".txt", fetch(at(ups, "$[1].filePath")));

        // The upAll reply is posted back unchanged. The stored rows share one fileId, read from
        // the first entry.
        String saved = post("/fileOption/insertAll", ups);
        String fileId = at(saved, "$.data[0].fileId");
        List<String> names = at(get("/fileOption/getAllByFildId?fileId=" + fileId), "$.data[*].fileName");
        assertEquals(List.of("a-" + sfx + ".txt", "b-" + sfx + ".txt"), names);
        String stored = jdbc.queryForObject("SELECT file_path FROM dlp_file_add WHERE file_id = ? AND file_name LIKE 'a-%'", String.class, fileId);
        assertEquals("body of a-" + sfx + ".txt", fetch(stored));
    }

    @Test
    void fileRecords() throws Exception {
        // insert answers with the generated numeric id, which the delete at the end uses.
        String r = post("/fileOption/insert", "{\"fileName\":\"x-" + sfx + "\",\"filePath\":\"p\",\"fileId\":\"" + sfx + "\"}");
        int id = at(r, "$.data.id");
        assertEquals(2, (Integer) at(post("/fileOption/insertImg", "[{\"fileName\":\"i1-" + sfx + "\",\"fileId\":\"" + sfx
                + "\",\"fileType\":\"2\"},{\"fileName\":\"i2-" + sfx + "\",\"fileId\":\"" + sfx + "\",\"fileType\":\"2\"}]"), "$.data"));
        // In LIKE, the underscore matches one character, so i_- picks up both i1 and i2.
        assertEquals(List.of("管理员", "管理员"), jdbc.queryForList("SELECT author FROM dlp_file_add WHERE file_name LIKE ?", String.class, "i_-" + sfx));

        String two = post("/fileOption/insertAll", "[{\"fileName\":\"m1-" + sfx + "\",\"size\":1048576,\"filePath\":\"p1\"},"
                + "{\"fileName\":\"m2-" + sfx + "\",\"size\":2097152,\"filePath\":\"p2\"}]");
        // Sizes are sent in bytes. 2097152 / 1048576 comes back as 2.0, so the reply gives sizes
        // in units of 1048576 bytes.
        assertEquals(2.0, (Double) at(two, "$.data[1].size"));
        // The query carries m2's fileId and exportTime, and only m2 matches.
        String query = "[{\"fileId\":\"" + at(two, "$.data[1].fileId") + "\",\"exportTime\":\"" + at(two, "$.data[1].exportTime") + "\"}]";
        // The same query is sent once as a GET with a JSON body and once as a POST. Both must
        // return only m2.
        String mes = mvc.perform(req(MockMvcRequestBuilders.get("/fileOption/getFileMes"), "/fileOption/getFileMes")
                .header("Authorization", ADMIN).contentType("application/json").content(query))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        assertEquals(List.of("m2-" + sfx), at(mes, "$.data[*].fileName"));
        assertEquals(List.of("m2-" + sfx), at(post("/fileOption/getFileMes", query), "$.data[*].fileName"));

        assertEquals(1, (Integer) at(get("/fileOption/del/" + id), "$.data"));
        // A second delete of the same id finds nothing and returns 0.
        assertEquals(0, (Integer) at(get("/fileOption/del/" + id), "$.data"));
    }
}
