/*
 * Tests the dashboard counters, field-visibility settings, file uploads and app package through
 * the TestBase request helpers. Rows are seeded or inspected with SQL through jdbc, and stored
 * objects are checked directly in MinIO.
 */
package com.dorretia.sdhxgk.base.info;

import com.fasterxml.jackson.databind.JsonNode;

import io.minio.MinioClient;
import io.minio.StatObjectArgs;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

class CountFieldFileTest extends TestBase {

    @Autowired
    MinioClient minioClient;

    @AfterEach
    void clean() {
        // Every row these tests create carries sfx in a key column, so cleanup matches on it. Ids
        // and page codes end with sfx, task tickets use it as the topic, and file names use
        // "%sfx%" because an extension follows it.
        jdbc.update("DELETE FROM dlp_main_order WHERE id LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_task_ticket WHERE topic = ?", sfx);
        jdbc.update("DELETE FROM dlp_inspect_task WHERE id LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_inspect_task_person WHERE task_id LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_repair_info WHERE id LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_field_hide WHERE page_code LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_file_add WHERE file_name LIKE ?", "%" + sfx + "%");
    }

    @Test
    void myCounts() throws Exception {
        // Counts are compared as deltas from this snapshot, so data already in the shared database
        // does not affect the assertions.
        JsonNode before = getJson("/dlpCountInfo/getMyCountInfo").get("data");
        jdbc.update("INSERT INTO dlp_main_order (id, main_owner, state) VALUES (?, 'admin', '0'), (?, 'admin', '1')", "m1" + sfx, "m2" + sfx);
        jdbc.update("INSERT INTO dlp_task_ticket (other_pro_men, status, del_status, topic) VALUES ('admin', '0', '0', ?)", sfx);
        jdbc.update("INSERT INTO dlp_inspect_task (id, review_status, inspect_point) VALUES (?, '0', '0'), (?, NULL, '1')", "t1" + sfx, "t2" + sfx);
        jdbc.update("INSERT INTO dlp_inspect_task_person (task_id, user_id) VALUES (?, 'admin'), (?, 'admin')", "t1" + sfx, "t2" + sfx);
        jdbc.update("INSERT INTO dlp_repair_info (id, repair_user, state) VALUES (?, 'admin', '0')", "r1" + sfx);
        JsonNode after = getJson("/dlpCountInfo/getMyCountInfo").get("data");
        // Both main orders (states 0 and 1) raise myWeixiu, but only the state-0 one raises
        // weixiu. The one task ticket raises both maintenance counts. t1 and t2 together raise
        // dianXun, myXunjian and myDianjian by one each, and the repair row raises myBaoxiu.
        int[] delta = {1, 2, 1, 1, 1, 1, 1, 1};
        String[] keys = {"weixiu", "myWeixiu", "baoyang", "myBaoyang", "dianXun", "myXunjian", "myDianjian", "myBaoxiu"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(before.get(keys[i]).asInt() + delta[i], after.get(keys[i]).asInt(), keys[i]);
        }
        // A bare mvc request has no logged-in user, and the endpoint reports that in msg instead
        // of failing; the expected text ends with a space.
        JsonNode noUser = om.readTree(mvc.perform(get("/dlpCountInfo/getMyCountInfo")).andReturn().getResponse().getContentAsString());
        assertEquals("no user login ! ", noUser.get("msg").asText());
    }

    @Test
    void fieldHide() throws Exception {
        // The new id comes back in the response because the insert fills it into the returned
        // entity.
        Long id = postJson("/fieldHide/addInfo", "{\"pageCode\":\"p" + sfx + "\",\"hideFields\":\"a,b\"}").get("data").get("id").asLong();
        postJson("/fieldHide/addInfo", "{\"pageCode\":\"q" + sfx + "\",\"hideFields\":\"c\"}");
        // Only id and hideFields are sent, yet the query below still finds the row by its page
        // code, showing that updateById leaves unsent fields untouched.
        assertTrue(postJson("/fieldHide/updateInfo", "{\"id\":" + id + ",\"hideFields\":\"a\"}").get("data").asBoolean());
        assertEquals("a", postJson("/fieldHide/queryInfo", "{\"pageCode\":\"p" + sfx + "\"}").get("data").get("hideFields").asText());
    }

    @Test
    void files() throws Exception {
        // Two files go in one request, one named with a directory part; 1536 zero bytes make the
        // reported size easy to check.
        JsonNode up = json(multipart("/file/upLoadFile").file(new MockMultipartFile("file", "a" + sfx + ".txt", null, new byte[1536]))
                .file(new MockMultipartFile("file", "dir/b" + sfx + ".txt", null, "b".getBytes())));
        assertEquals(2, up.get("data").size());
        // The size is reported in kilobytes: 1536 / 1024 = 1.5.
        assertEquals(1.5, up.get("data").get(0).get("size").asDouble());
        // The record for "dir/b…" is stored under its bare file name, and author is the logged-in
        // user's nickname.
        assertEquals("管理员", jdbc.queryForObject("SELECT author FROM dlp_file_add WHERE file_name = ?", String.class, "b" + sfx + ".txt"));
        String path = jdbc.queryForObject("SELECT file_path FROM dlp_file_add WHERE file_name = ?", String.class, "a" + sfx + ".txt");
        // "/sdhxgk/" is 8 characters, so the key starts right after the bucket segment and ends
        // before the presigned query string: "…/sdhxgk/<key>?<query>" gives "<key>".
        String key = path.substring(path.indexOf("/sdhxgk/") + 8, path.indexOf('?'));
        assertTrue(key.endsWith("/a" + sfx + ".txt"));
        // a second upload under the same name is stored beside the first, not over it
        json(multipart("/file/upLoadFile").file(new MockMultipartFile("file", "a" + sfx + ".txt", null, new byte[10])));
        assertEquals(1536, minioClient.statObject(StatObjectArgs.builder().bucket("sdhxgk").object(key).build()).size());

        JsonNode urls = upload("/file/fileUpLoad", "c" + sfx + ".txt", "c".getBytes());
        String url = urls.get("data").get(0).asText();
        // fileUpLoad returns bare URLs rather than records, and the object key has a path before
        // the file name.
        assertTrue(url.startsWith("http://localhost:9000/sdhxgk/") && url.contains("/c" + sfx + ".txt"));

        // GROUP_CONCAT yields the ids as one comma-separated string, the format deleteFile splits.
        String ids = jdbc.queryForObject("SELECT GROUP_CONCAT(id) FROM dlp_file_add WHERE file_name LIKE ?", String.class, "%" + sfx + "%");
        assertTrue(getJson("/file/deleteFile?ids=" + ids).get("data").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_file_add WHERE file_name LIKE ?", Integer.class, "%" + sfx + "%"));

        JsonNode svg = postJson("/file/svgFileUpload", "{\"fileName\":\"s" + sfx + ".svg\",\"content\":\"<svg/>\"}");
        assertEquals("文件上传或修改成功!", svg.get("msg").asText());
        // "<svg/>" is 6 bytes in UTF-8, and the object is stored under the plain file name with no
        // prefix.
        assertEquals(6, minioClient.statObject(StatObjectArgs.builder().bucket("sdhxgk").object("s" + sfx + ".svg").build()).size());
    }

    @Test
    void appPackage() throws Exception {
        String key = "app/设备智能管理.apk";
        upload("/file/fileUpLoadOne", "x.apk", new byte[123]);
        assertEquals(123, minioClient.statObject(StatObjectArgs.builder().bucket("sdhxgk").object(key).build()).size());
        File f = File.createTempFile("app", ".apk");
        Files.write(f.toPath(), new byte[321]);
        // The server reads this absolute path from its own file system, so the test and the server
        // must share one.
        getJson("/file/fileUpLoadTwo?file=" + f.getAbsolutePath());
        assertEquals(321, minioClient.statObject(StatObjectArgs.builder().bucket("sdhxgk").object(key).build()).size());
        f.delete();
        // soft.version plus the number of stored versions of the package (an unversioned bucket keeps one)
        assertEquals("1.0.1", getJson("/file/fileVersionList?file=x").get("msg").asText());
    }
}
