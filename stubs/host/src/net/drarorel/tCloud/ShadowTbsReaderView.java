// Stand-in for the document engine behind the Tencent X5 reader view (com.tencent.smtt.sdk.TbsReaderView, served in
// tbssdk): the engine is an X5 core that the SDK downloads at run time, which no machine here has, so the tests that
// open a document give this shadow its place: preOpen accepts the document types the reader opens and openFile shows
// the file's name and text in the view.
package net.drarorel.tCloud;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@Implements(value = TbsReaderView.class, isInAndroidSdk = false)
public class ShadowTbsReaderView extends ShadowViewGroup {
    private static final List<String> TYPES = Arrays.asList("doc", "docx", "pdf", "txt", "xls", "xlsx", "ppt", "pptx", "epub");

    @RealObject
    private TbsReaderView real;

    /**
     * The constructor does nothing here, so the ReaderCallback is never kept or called, unlike the
     * SDK view, which reports reader actions to it.
     */
    @Implementation
    protected void __constructor__(Context context, TbsReaderView.ReaderCallback callback) {
    }

    @Implementation
    protected boolean preOpen(String suffix, boolean b) {
        return suffix != null && TYPES.contains(suffix.toLowerCase());
    }

    @Implementation
    protected void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath"));
        TextView text = new TextView(real.getContext());
        try {
            text.setText(file.getName() + "\n" + new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            text.setText(file.getName());
        }
        real.removeAllViews();
        real.addView(text);
    }

    @Implementation
    protected void onStop() {
    }
}
