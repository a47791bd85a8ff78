package net.drarorel.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The endpoints of the app's reader area: the document files the reader downloads (any path ending
 * in .pdf or .caj, found by file name in reader.json "documents"), the OCR service and the picture
 * search service, which take the posted image.
 */
public class ReaderEndpoints implements Endpoints {
    static final String AREA = "reader";

    @Override
    public void register(Router r) {
        Route file = (req, s) -> {
            String path = req.path();
            JsonObject d = s.find(AREA, "documents", "file", path.substring(path.lastIndexOf('/') + 1));
            return d == null ? Reply.status(404, "不存在该文件")
                    : Reply.bytes(d.get("text").getAsString().getBytes(StandardCharsets.UTF_8), "application/octet-stream");
        };
        r.onSuffix(".pdf", file);
        r.onSuffix(".caj", file);
        // Both ignore the posted image and return fixed reader.json text; real OCR and picture
        // search answer from the image.
        r.on("/ocronline/gettext.ashx", (req, s) -> Reply.text(s.area(AREA).get("ocrText").getAsString(),
                "text/plain; charset=utf-8"));
        r.on("/cajpost.ashx", (req, s) -> Reply.text(s.area(AREA).get("pictureSearchUrl").getAsString(),
                "text/plain; charset=utf-8"));
    }
}
