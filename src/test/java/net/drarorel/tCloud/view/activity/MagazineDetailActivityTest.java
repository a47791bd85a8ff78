package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MagazineDetailActivityTest extends ServerTest {

    @Test
    public void thePageLoadsTheDetailOpensNativeScreensAndGoesBack() {
        login(magazine("M001", "示例学报", "U1001", false));
        Intent intent = new Intent().putExtra("MAG_ID", "P001").putExtra("paperTitle", "基于深度学习的图像识别研究");
        MagazineDetailActivity page = Robolectric.buildActivity(MagazineDetailActivity.class,
                intent.setClassName("net.drarorel.tCloud", MagazineDetailActivity.class.getName())).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/www/index.html", shadowOf(web).getLastLoadedUrl());

        // what the page's cordova.exec calls do
        page.exec("AppIntent", "loadData", "AppIntent0", "[]");
        idleUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("基于深度学习的图像识别研究"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("cordova.callbackFromNative(\"AppIntent0\",true"));

        page.exec("AppIntent", "magazineFavorite", "AppIntent1", "[\"{\\\"paperID\\\":\\\"P001\\\",\\\"title\\\":\\\"基于深度学习的图像识别研究\\\",\\\"authorName\\\":\\\"张作者\\\"}\"]");
        idleUntil(() -> server.state().find("manuscript", "favorites", "paperID", "P001") != null);

        page.exec("AppIntent", "magazineRedOnline", "AppIntent2", "[\"{\\\"file\\\":\\\"http://upload.example/P001.doc\\\"}\"]");
        Intent read = shadowOf(page).getNextStartedActivity();
        assertEquals(ReadFileActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("P001", read.getStringExtra("paperId"));

        page.exec("BackNavi", "backNav", "BackNavi3", "[]");
        assertTrue(page.isFinishing());
    }
}
