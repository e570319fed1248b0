/*
 * Local replacement helper (not part of the app): the files that the local servers serve by URL,
 * on the upload host: the placeholder images named by the data file (GET /images/<name>, from the
 * images/ folder beside it) and the files uploaded to the upload host (GET /files/<id>).
 */
package localserver;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class FileStore {
    private final Map<String, Http.Part> uploaded = new ConcurrentHashMap<>();
    private final File imagesDir;
    private String baseUrl;

    public FileStore(File imagesDir) {
        this.imagesDir = imagesDir;
    }

    void register(Http.Router router, String baseUrl) {
        this.baseUrl = baseUrl;
        router.route("GET", "/images/{name}", request -> {
            File file = new File(imagesDir, request.param("name"));
            if (!file.isFile()) {
                throw new Http.ApiError(404, "invalid_id");
            }
            return new Http.Response(200, contentType(file.getName()), java.nio.file.Files.readAllBytes(file.toPath()));
        });
        router.route("GET", "/files/{id}", request -> {
            Http.Part part = uploaded.get(request.param("id"));
            if (part == null) {
                throw new Http.ApiError(404, "invalid_id");
            }
            return new Http.Response(200, part.contentType == null ? "application/octet-stream" : part.contentType, part.data);
        });
    }

    /** The absolute URL of a placeholder image of the data folder. */
    public String imageUrl(String name) {
        return name == null ? null : baseUrl + "images/" + name;
    }

    /**
     * The upload host's check of a multipart upload (parts file, filesize, md5checksum, as
     * MintUploadService sends them): an image whose size and MD5 match; returns its file part.
     */
    public static Http.Part checkedUpload(Http.Request r) throws Exception {
        Http.Part file = r.parts.get("file"), size = r.parts.get("filesize"), md5 = r.parts.get("md5checksum");
        if (file == null || size == null || md5 == null) {
            throw new Http.ApiError(400, file == null ? "bad_filename" : size == null ? "bad_filesize" : "bad_checksum");
        }
        if (file.contentType == null || !file.contentType.startsWith("image/")) {
            throw new Http.ApiError(400, "uploaded_file_type_not_supported");
        }
        if (!size.text().trim().equals(String.valueOf(file.data.length))) {
            throw new Http.ApiError(400, "uploaded_file_size_not_matched");
        }
        String digest = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(file.data)));
        if (!digest.equalsIgnoreCase(md5.text().trim())) {
            throw new Http.ApiError(400, "uploaded_file_checksum_not_matched");
        }
        return file;
    }

    /** Keeps an uploaded file and returns the absolute URL it is served at. */
    public String store(Http.Part part) {
        String id = UUID.randomUUID().toString().replace("-", "");
        uploaded.put(id, part);
        return baseUrl + "files/" + id;
    }

    /** Forgets an uploaded file (for example an expired chat photo); its URL answers 404 after. */
    public void delete(String url) {
        if (url != null && url.startsWith(baseUrl + "files/")) {
            uploaded.remove(url.substring((baseUrl + "files/").length()));
        }
    }

    private static String contentType(String name) {
        return name.endsWith(".gif") ? "image/gif" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp3") ? "audio/mpeg" : "image/png";
    }
}
